/*
 * A type-check goal: it succeeds once with no new bindings when atomic accepts the term under the
 * current substitution, and otherwise fails with an empty sequence.
 */
package prolog.builtins

import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.atomic

class Atomic(private val term: Term): Operator("atomic", rightOperand = term) {
    override fun satisfy(subs: Substitution): Sequence<Result<Substitution>> {
        return when (atomic(term, subs)) {
            true -> sequenceOf(Result.success(mapOf()))
            else -> sequenceOf()
        }
    }
    override fun applySubstitution(subs: Substitution): Atomic {
        return Atomic(term.applySubstitution(subs))
    }
}
