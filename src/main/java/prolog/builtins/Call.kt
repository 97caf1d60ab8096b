/*
 * Implements call/1: the goal is instantiated with the current bindings and solved, and its
 * answers are passed through until a cut inside it fires.
 */
package prolog.builtins

import prolog.ast.terms.Goal
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.flags.AppliedCut
import prolog.logic.applySubstitution

class Call(private val goal: Term): Operator("call", rightOperand = goal) {
    override fun satisfy(subs: Substitution): Sequence<Result<Substitution>> = sequence {
        val evaluatedGoal = goal.applySubstitution(subs) as Goal
        // A cut inside the goal is local to it
        for (answer in evaluatedGoal.satisfy(subs)) {
            val cut = answer.exceptionOrNull()
            // An AppliedCut stops the search here rather than reaching outer goals. Its bindings,
            // if present, become the last answer.
            if (cut !is AppliedCut) yield(answer) else {
                cut.subs?.let { yield(Result.success(it)) }
                return@sequence
            }
        }
    }

    override fun applySubstitution(subs: Substitution) = Call(applySubstitution(goal, subs))
}
