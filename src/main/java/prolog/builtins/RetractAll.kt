/*
 * Implements a retract-all builtin: for an atom or structure it registers a dynamic predicate for
 * an unknown functor, consumes the inherited retract's results, and succeeds once unless one
 * fails.
 */
package prolog.builtins

import io.Logger

import prolog.ast.Database
import prolog.ast.logic.Predicate
import prolog.ast.terms.Atom
import prolog.ast.terms.Goal
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

class RetractAll(term: Term) : Retract(term) {
    override fun satisfy(subs: Substitution): Sequence<Result<Substitution>> {
        if (term !is Structure && term !is Atom) {
            return sequenceOf(Result.failure(Exception("Cannot retract a non-structure or non-atom")))
        }
        val functor = (term as Goal).functor
        val predicate = Database.Program.db.predicates[functor]
        if (predicate == null) {
            Logger.debug("Predicate $functor not found, creating it")
            // An unknown functor gets an empty dynamic predicate in the program database.
            Database.Program.db.predicates += functor to Predicate(functor, dynamic = true)
        }
        // Forcing the whole sequence runs every inherited step, and the first failure becomes the
        // only result.
        super.satisfy(subs).forEach {
            if (it.isFailure) {
                return sequenceOf(it)
            }
        }
        // Yields exactly one success with no bindings, even when the inherited sequence was empty.
        return sequenceOf(Result.success(mapOf()))
    }

    override fun applySubstitution(subs: Substitution) = RetractAll(applySubstitution(term, subs))
}
