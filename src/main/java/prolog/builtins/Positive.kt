package prolog.builtins

import prolog.ast.arithmetic.Expression
import prolog.ast.arithmetic.Integer
import prolog.ast.terms.Term

/**
 * The prefix operator + gives 0 + Expr, the value of Expr.
 */
class Positive(private val expr: Expression) : Add(Integer(0), expr) {
    override fun applySubstitution(subs: Map<Term, Term>): Positive = Positive(expr.applySubstitution(subs) as Expression)

    override fun toString() = "+$expr"
}
