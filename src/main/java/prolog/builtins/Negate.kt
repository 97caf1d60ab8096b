/*
 * Unary minus, built on Subtract with the fixed left operand Integer(0); it only overrides
 * substitution and printing.
 */
package prolog.builtins

import prolog.ast.arithmetic.Expression
import prolog.ast.arithmetic.Integer
import prolog.ast.terms.Term

/**
 * Negation: the prefix operator - gives 0 - Expr.
 */
class Negate(private val expr: Expression) : Subtract(Integer(0), expr) {
    override fun applySubstitution(subs: Map<Term, Term>): Negate = Negate(expr.applySubstitution(subs) as Expression)

    override fun toString() = "-$expr"
}
