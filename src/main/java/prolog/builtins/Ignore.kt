package prolog.builtins

import prolog.ast.terms.Goal
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

/**
 * ignore(Goal) is true with the first answer of Goal, or without one when Goal has none.
 */
class Ignore(private val goal: Goal) : Operator("ignore", rightOperand = goal) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
        sequenceOf(Call(goal).satisfy(subs).firstOrNull() ?: Result.success(emptyMap()))

    override fun applySubstitution(subs: Map<Term, Term>): Ignore = Ignore(applySubstitution(goal, subs) as Goal)
}
