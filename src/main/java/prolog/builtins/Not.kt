/*
 * Runs the goal through Call and looks only at its first answer. No answer gives one empty
 * success, and a success gives no answers. A failure Result, such as a cut or an error, is passed
 * on unchanged.
 */
package prolog.builtins

import prolog.ast.logic.LogicOperator
import prolog.ast.terms.Goal
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

/**
 * Negation as failure: \+ Goal is true if Goal has no answer.
 */
class Not(private val goal: Goal) : LogicOperator("\\+", rightOperand = goal) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
        when (val answer = Call(goal).satisfy(subs).firstOrNull()) {
            null -> sequenceOf(Result.success(emptyMap()))
            else -> if (answer.isSuccess) emptySequence() else sequenceOf(answer)
        }

    override fun applySubstitution(subs: Map<Term, Term>): Not = Not(applySubstitution(goal, subs) as Goal)
}
