/*
 * A type-check goal for compound terms: it yields one success with no new bindings when compound
 * accepts the term under the substitution, and an empty sequence (failure) otherwise.
 */
package prolog.builtins

import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.compound

class Compound(private val term: Term): Operator("compound", rightOperand = term) {
    override fun satisfy(subs: Substitution): Sequence<Result<Substitution>> {
        return when (compound(term, subs)) {
            true -> sequenceOf(Result.success(mapOf()))
            else -> sequenceOf()
        }
    }
    override fun applySubstitution(subs: Substitution): Compound {
        return Compound(term.applySubstitution(subs))
    }
}
