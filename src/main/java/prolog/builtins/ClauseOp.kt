/*
 * Implements clause/2: the head must not be a variable. It walks every stored clause of the
 * predicate with that functor. It yields each case where the stored head unifies with the goal
 * head and the stored body then unifies with the goal body under those bindings.
 */
package prolog.builtins

import prolog.ast.Database.Program
import prolog.ast.terms.Body
import prolog.ast.terms.Head
import prolog.ast.terms.Structure
import prolog.logic.applySubstitution
import prolog.logic.nonvariable
import prolog.logic.unifyLazy

class ClauseOp(private val head: Head,
               private val body: Body): Structure("clause", head, body) {
    override fun satisfy(subs: Substitution): Sequence<Result<Substitution>> {
        return sequence {
            require(nonvariable(head, subs)) { "Arguments are not sufficiently instantiated" }

            // An unknown functor yields no answers rather than an error.
            val predicate = Program.db.predicates[head.functor] ?: return@sequence

            for (clause in predicate.clauses) {
                val clauseHead = clause.head
                val clauseBody = clause.body

                val appliedHead = head.applySubstitution(subs)
                val appliedBody = body.applySubstitution(subs)

                // Unify the head first, then the body under the head's bindings
                for (answer in unifyLazy(clauseHead, appliedHead, subs)) {
                    // Failed head unifications are skipped, so only successful ones go on to body
                    // unification.
                    answer.onSuccess { headSubs ->
                        for (bodyAnswer in unifyLazy(clauseBody, appliedBody, headSubs)) {
                            // Head and body bindings are merged. On a shared key, the body's value
                            // wins because the right-hand map overrides the left.
                            bodyAnswer.onSuccess { bodySubs ->
                                yield(Result.success(headSubs + bodySubs))
                            }
                        }
                    }
                }
            }
        }
    }
    override fun applySubstitution(subs: Substitution): ClauseOp {
        return ClauseOp(head.applySubstitution(subs) as Head, body.applySubstitution(subs) as Body)
    }
}
