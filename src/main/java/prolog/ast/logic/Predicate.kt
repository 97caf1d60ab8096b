/*
 * Holds the ordered clauses for one functor and resolves goals by trying each clause in turn. The
 * constructor, add and addAll check that every clause has the predicate's functor. add and addAll
 * also require the predicate to be dynamic or the call to pass force. solve yields clause results
 * lazily in clause order until an AppliedCut ends the search.
 */
package prolog.ast.logic

import prolog.ast.terms.Functor
import prolog.ast.terms.Goal
import prolog.ast.terms.Term
import prolog.flags.AppliedCut

class Predicate(val functor: Functor, var dynamic: Boolean = false) : Resolvent {
    private val mutableClauses = mutableListOf<Clause>()
    val clauses: MutableList<Clause> get() = mutableClauses

    /**
     * Takes the functor from the first clause, so an empty list throws NoSuchElementException.
     */
    constructor(clauses: List<Clause>, dynamic: Boolean = false) : this(clauses.first().functor, dynamic) {
        require(clauses.all { it.functor == functor }) { "All clauses must have the same functor" }
        mutableClauses.addAll(clauses)
    }

    fun add(clause: Clause, index: Int? = null, force: Boolean = false) {
        require(clause.functor == functor) { "Clause functor does not match predicate functor" }
        require(dynamic || force) { "No permission to modify static procedure '$functor'" }
        // A given index inserts the clause at that position, so 0 puts it before all others; the
        // index must lie within 0..size.
        if (index != null) {
            mutableClauses.add(index, clause)
        } else {
            mutableClauses.add(clause)
        }
    }

    fun addAll(clauses: List<Clause>, force: Boolean = false) {
        require(clauses.all { it.functor == functor }) { "All clauses must have the same functor" }
        require(dynamic || force) { "No permission to modify static procedure '$functor'" }
        mutableClauses.addAll(clauses)
    }

    override fun solve(goal: Goal, subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> = sequence {
        require(goal.functor == functor) { "Goal functor does not match predicate functor" }

        for (clause in mutableClauses) {
            for (clauseResult in clause.solve(goal, subs)) {
                clauseResult
                    .onSuccess {
                        yield(Result.success(it))
                    }
                    .onFailure {
                        // A cut yields its bindings, if any, then stops both this clause's
                        // remaining results and all later clauses.
                        if (it is AppliedCut) {
                            it.subs?.let { cutSubs ->
                                yield(Result.success(cutSubs))
                            }
                            // A cut stops the search through the remaining clauses
                            return@sequence
                        } else {
                            // Other failures are passed on, and the search continues.
                            yield(Result.failure(it))
                        }
                    }
            }
        }
    }
}
