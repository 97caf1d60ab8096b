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
                val sub = result.getOrThrow()
                for (result1 in unifyLazy(cont, Integer(0), sub))
                    result1.onSuccess { yield(Result.success(result.getOrThrow() + it)) }
            } else when (exception) {
                is AppliedShift -> {
                    val escape = exception.cont ?: True
                    // Shift inside goal:
                    val localSubs = exception.subs
                    val localBall = applySubstitution(exception.ball, localSubs)
                    val cont0 = applySubstitution(escape, localSubs)
                    for (result1 in Conjunction(Unify(ball, localBall), Unify(cont0, cont)).satisfy(localSubs))
                        result1.onSuccess { yield(Result.success(localSubs.filterKeys { it !in subs } + it)) }
                }

                else -> yield(Result.failure(exception))
            }
        }
    }

    override fun applySubstitution(subs: Substitution) =
        Reset(applySubstitution(goal, subs) as Goal, applySubstitution(ball, subs), applySubstitution(cont, subs))
}
