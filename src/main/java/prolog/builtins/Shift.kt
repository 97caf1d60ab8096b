/*
 * Implements shift/1 by always failing with an AppliedShift that carries the current substitution
 * and ball with no continuation, which Reset turns into answers.
 */
package prolog.builtins

import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.flags.AppliedShift
import prolog.logic.applySubstitution

class Shift(private val ball: Term) : Structure("shift", ball) {
    override fun satisfy(subs: Substitution): Sequence<Result<Substitution>> = sequence {
        yield(Result.failure(AppliedShift(subs, ball, null)))
    }

    override fun applySubstitution(subs: Substitution) = Shift(applySubstitution(ball, subs))
}
