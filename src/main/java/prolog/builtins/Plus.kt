package prolog.builtins

import prolog.ast.arithmetic.Expression
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.plus

/**
 * plus(X, Y, Z) is true if X + Y = Z; any one of the three may be unbound.
 */
class Plus(private val expr1: Expression, private val expr2: Expression, private val expr3: Expression) :
    Structure("plus", expr1, expr2, expr3) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> = plus(expr1, expr2, expr3, subs)

    override fun applySubstitution(subs: Map<Term, Term>): Plus =
        Plus(applySubstitution(expr1, subs), applySubstitution(expr2, subs), applySubstitution(expr3, subs))
}
