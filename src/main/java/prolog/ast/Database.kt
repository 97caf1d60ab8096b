package prolog.ast

import prolog.ast.logic.Clause
import prolog.ast.logic.Predicate
import prolog.ast.terms.Functor
import prolog.ast.terms.Goal
import prolog.ast.terms.Term

/**
 * The predicates of a program, by functor.
 */
class Database {
    val predicates = mutableMapOf<Functor, Predicate>()

    /**
     * Adds the clauses to their predicates, at [index] or at the end.
     * A new predicate is dynamic, unless [force] loads static clauses (from a file).
     */
    fun load(clauses: List<Clause>, index: Int? = null, force: Boolean = false) {
        for (clause in clauses) {
            val predicate = predicates.getOrPut(clause.functor) { Predicate(clause.functor, dynamic = !force) }
            predicate.add(clause, index, force)
        }
    }

    /**
     * The program that queries run against.
     */
    object Program {
        val db = Database()
        var variableRenamingStart = 0
        var storeNewLine = false

        fun load(clauses: List<Clause>, index: Int? = null, force: Boolean = false) = db.load(clauses, index, force)

        fun solve(goal: Goal, subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
            val predicate = db.predicates[goal.functor]
                ?: return sequenceOf(Result.failure(Exception("Unknown procedure: ${goal.functor}")))
            return predicate.solve(goal, subs)
        }
    }
}
