/*
 * Exposes succ/2 as a goal: satisfy passes both expressions and the current substitutions to succ,
 * and applySubstitution rebuilds the goal from the substituted arguments.
 */
package prolog.builtins

import prolog.ast.arithmetic.Expression
import prolog.ast.logic.Satisfiable
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.logic.succ

/**
 * succ/2: relates an expression to its successor.
 */
class Successor(private val expr1: Expression, private val expr2: Expression) :
    Structure("succ", expr1, expr2), Satisfiable {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        return succ(expr1, expr2, subs)
    }

    /**
     * Each cast throws ClassCastException if substitution turns an argument into a non-Expression.
     */
    override fun applySubstitution(subs: Map<Term, Term>): Successor =
        Successor(expr1.applySubstitution(subs) as Expression, expr2.applySubstitution(subs) as Expression)
}
