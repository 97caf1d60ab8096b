/*
 * Implements retract/1 for dynamic predicates. It looks up the predicate by the term's functor,
 * then removes each clause whose head unifies with the term and yields that unification.
 * Non-structure, non-atom terms and static predicates fail with an error, while an unknown
 * predicate just gives no answers.
 */
package prolog.builtins

import prolog.ast.Database
import prolog.ast.terms.Atom
import prolog.ast.terms.Goal
import prolog.ast.terms.Operator
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.unifyLazy

open class Retract(val term: Term) : Operator("retract", rightOperand = term) {

    override fun satisfy(subs: Substitution) = sequence {
        if (term !is Structure && term !is Atom) {
            yield(Result.failure(Exception("Cannot retract a non-structure or non-atom")))
            return@sequence
        }
        val functorName = (term as Goal).functor
        val predicate = Database.Program.db.predicates[functorName]
        if (predicate == null) {
            return@sequence
        }
        if (!predicate.dynamic) {
            yield(Result.failure(Exception("No permission to modify static procedure '$functorName'")))
            return@sequence
        }
        // Iterating over a copy lets clauses be removed from the live list during the loop.
        for (clause in predicate.clauses.toList()) {
            for (result in unifyLazy(term, clause.head, subs))
                if (result.isSuccess) {
                    predicate.clauses.remove(clause)
                    yield(result)
                }
        }
    }

    override fun applySubstitution(subs: Substitution) = Retract(applySubstitution(term, subs))
}
