/*
 * Runs reset/3 over the goal's answers. A shift inside the goal arrives as an AppliedShift failure
 * holding its substitution, ball and continuation. Plain answers bind cont to 0, shifted ones bind
 * ball and cont, and any other failure passes on unchanged.
 */
package prolog.builtins

import prolog.ast.arithmetic.Integer
import prolog.ast.terms.Goal
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.flags.AppliedShift
import prolog.logic.applySubstitution
import prolog.logic.unifyLazy

class Reset(private val goal: Goal, private val ball: Term, private val cont: Term) :
    Structure("reset", goal, ball, cont) {
    override fun satisfy(subs: Substitution) = sequence<Result<Substitution>> {
        for (result in goal.satisfy(subs)) {
            val exception = result.exceptionOrNull()
            if (exception == null) {
                val goalSubs = result.getOrThrow()
                // No shift happened, so cont is unified with 0 on top of the goal's bindings.
                for (answer in unifyLazy(cont, Integer(0), goalSubs))
                    answer.onSuccess { yield(Result.success(goalSubs + it)) }
            } else when (exception) {
                is AppliedShift -> {
                    // A shift with no captured continuation makes cont unify with True.
                    val escape = exception.cont ?: True
                    // Shift inside goal:
                    val localSubs = exception.subs
                    val localBall = applySubstitution(exception.ball, localSubs)
                    val continuation = applySubstitution(escape, localSubs)
                    for (answer in Conjunction(Unify(ball, localBall), Unify(continuation, cont)).satisfy(localSubs))
                        // Only the shift's bindings whose keys the caller's subs lack are kept,
                        // merged with the new unifications.
                        answer.onSuccess { yield(Result.success(localSubs.filterKeys { it !in subs } + it)) }
                }

                else -> yield(Result.failure(exception))
            }
        }
    }

    override fun applySubstitution(subs: Substitution) =
        Reset(applySubstitution(goal, subs) as Goal, applySubstitution(ball, subs), applySubstitution(cont, subs))
}
