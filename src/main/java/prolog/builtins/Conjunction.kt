package prolog.builtins

import prolog.ast.logic.LogicOperand
import prolog.ast.logic.LogicOperator
import prolog.ast.terms.Term
import prolog.flags.AppliedCut
import prolog.flags.AppliedShift
import prolog.logic.applySubstitution

/**
 * Conjunction: (Left, Right) is true if Left and then Right are true.
 *
 * A cut in Left prunes Left's other answers: Right's answers follow, then `AppliedCut(null)`.
 * A cut in Right also prunes Left's other answers. A shift in Left gets Right as the rest of its continuation.
 */
open class Conjunction(val left: LogicOperand, val right: LogicOperand) : LogicOperator(",", left, right) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> = sequence {
        for (leftAnswer in left.satisfy(subs)) {
            val leftCut = leftAnswer.exceptionOrNull()
            val leftSubs = when (leftCut) {
                null -> leftAnswer.getOrThrow()
                is AppliedCut -> leftCut.subs ?: kotlin.run {
                    yield(leftAnswer)
                    return@sequence
                }
                is AppliedShift -> {
                    val cont = leftCut.cont?.let { Conjunction(it as LogicOperand, right) } ?: right
                    yield(Result.failure(leftCut.copy(cont = cont)))
                    continue
                }
                else -> {
                    yield(leftAnswer)
                    continue
                }
            }
            for (rightAnswer in right.satisfy(subs + leftSubs)) {
                when (val rightCut = rightAnswer.exceptionOrNull()) {
                    null -> yield(Result.success(leftSubs + rightAnswer.getOrThrow()))
                    is AppliedCut -> {
                        yield(Result.failure(AppliedCut(rightCut.subs?.let { leftSubs + it })))
                        return@sequence
                    }
                    else -> yield(rightAnswer)
                }
            }
            if (leftCut is AppliedCut) {
                yield(Result.failure(AppliedCut()))
                return@sequence
            }
        }
    }

    override fun applySubstitution(subs: Map<Term, Term>): Conjunction = Conjunction(
        applySubstitution(left, subs) as LogicOperand,
        applySubstitution(right, subs) as LogicOperand
    )
}
