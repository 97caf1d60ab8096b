/*
 * Implements once/1 by running the goal through Call and keeping only the first element of the
 * lazy answer sequence, so later answers are not requested.
 */
package prolog.builtins

import prolog.ast.terms.Goal
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

/**
 * once(Goal) is true with the first answer of Goal.
 */
class Once(private val goal: Goal) : Operator("once", rightOperand = goal) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> = Call(goal).satisfy(subs).take(1)

    override fun applySubstitution(subs: Map<Term, Term>): Once = Once(applySubstitution(goal, subs) as Goal)
}
