package prolog.builtins

import prolog.ast.arithmetic.Expression
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.unifyLazy

/**
 * Is: Number is Expr is true if Number unifies with the value of Expr.
 */
class Is(private val number: Expression, private val expr: Expression) : Operator("is", number, expr) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
        unifyLazy(number, expr.simplify(subs).to, subs)

    override fun applySubstitution(subs: Map<Term, Term>): Is =
        Is(applySubstitution(number, subs), applySubstitution(expr, subs))
}
