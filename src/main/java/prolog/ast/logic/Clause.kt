/*
 * Resolves a goal against one Prolog clause as a lazy sequence of substitution results. solve
 * first renames all clause variables with fresh numbers taken from the shared counter in Program.
 * It then unifies the renamed head with the goal, after the caller's substitutions have been
 * applied to the goal. For each head unifier it satisfies the renamed body and yields bindings for
 * the goal's variables. A cut yields one failure that carries its bindings and then ends the
 * sequence. Shift failures get the caller's substitutions merged in, and other failures pass
 * through unchanged.
 */
package prolog.ast.logic

import prolog.ast.Database.Program
import prolog.ast.terms.Body
import prolog.ast.terms.Functor
import prolog.ast.terms.Goal
import prolog.ast.terms.Head
import prolog.ast.terms.Term
import prolog.ast.terms.Variable
import prolog.builtins.True
import prolog.flags.AppliedCut
import prolog.flags.AppliedShift
import prolog.logic.applySubstitution
import prolog.logic.numbervars
import prolog.logic.occurs
import prolog.logic.unifyLazy

/**
 * To represent prolog clause, which has head and body
 * */
abstract class Clause(var head: Head, var body: Body) : Term, Resolvent {

    val functor: Functor = head.functor

    /**
     * Simplifies [goal] with subs
     * Numbervars for head and body of clause
     * Unify renamed head of clause with simplified goal
     * Create substitution set for head
     * For every prove for body, apply body prove substitution set to goal set and overwrite substitution set
     * or for cut just return substitution set
     */
    override fun solve(goal: Goal, subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> = sequence {
        // The head is numbered first, and the body continues from headEnd with headRenaming passed
        // in, so a variable shared by head and body gets one fresh name. Storing end back in
        // Program means the next solve call starts numbering past these names.
        val (headEnd, headRenaming) = numbervars(head, Program.variableRenamingStart, emptyMap())
        val (end, bodyRenaming) = numbervars(body, headEnd, emptyMap(), headRenaming)
        val renaming = headRenaming + bodyRenaming
        Program.variableRenamingStart = end

        val renamed = applySubstitution(head, renaming)
        val simplifiedGoal = applySubstitution(goal, subs)

        for (headRes in unifyLazy(simplifiedGoal, renamed, emptyMap())) {
            // combined goal and head subs
            val headSubs = headRes.getOrNull() ?: continue

            // Keeps only the bindings whose keys are this clause's renamed variables.
            val headSimplifySubs = headSubs.filterKeys { it in renaming.values }
            // Keeps only the bindings for variables that occur in the caller's goal.
            val goalSimplifySubs = headSubs.filterKeys { occurs(it as Variable, simplifiedGoal) }
            // Keeps clause-variable bindings that appear inside some goal variable's value, so the
            // caller can still resolve them.
            val goalSubs = headSimplifySubs.filterKeys { key ->
                goalSimplifySubs.any { (_, value) ->
                    occurs(key as Variable, value)
                }
            }
            // The body is renamed with the same mapping as the head, so it sees the head's
            // bindings through headSubs.
            for (bodyRes in (applySubstitution(body, renaming) as Body).satisfy(headSubs)) {
                val ex = bodyRes.exceptionOrNull()
                when {
                    ex == null -> {
                        val bodySubs = bodyRes.getOrThrow()

                        // Goal-variable values are rewritten with the body's bindings, so the
                        // caller sees the final terms.
                        val newGoalSubs = goalSimplifySubs.mapValues { (_, value) -> applySubstitution(value, bodySubs) }
                        val bodySimplifiedSubs = bodySubs.filterKeys { occurs(it as Variable, simplifiedGoal) }
                            .mapValues { (_, value) -> applySubstitution(value, bodySubs) }
                        // When keys repeat, later maps win: body bindings override goalSubs, and
                        // goalSubs overrides newGoalSubs.
                        yield(Result.success(newGoalSubs + goalSubs + bodySimplifiedSubs))
                    }
                    ex is AppliedCut -> {
                        // A cut with no substitutions is passed up as a bare AppliedCut, and no
                        // further solutions follow.
                        val bodySubs = ex.subs ?: kotlin.run {
                            yield(Result.failure(AppliedCut()))
                            return@sequence
                        }

                        val newGoalSubs = goalSimplifySubs.mapValues { (_, value) -> applySubstitution(value, bodySubs) }
                        val bodySimplifiedSubs = bodySubs.filterKeys { occurs(it as Variable, simplifiedGoal) }
                            .mapValues { (_, value) -> applySubstitution(value, bodySubs) }
                        yield(Result.failure(AppliedCut(newGoalSubs + goalSubs + bodySimplifiedSubs)))
                        // Returning here ends both loops, so after a cut no other head unifier or
                        // body solution is tried.
                        return@sequence
                    }
                    // The shift's own substitutions override the caller's on shared keys.
                    ex is AppliedShift -> yield(Result.failure(ex.copy(subs = subs + ex.subs)))
                    else -> yield(Result.failure(ex))
                }
            }
        }
    }

    override fun toString(): String {
        // A fact, whose body is True, prints as its head alone.
        return if (body is True) head.toString() else "$head :- $body"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Clause) return false
        if (head != other.head) {
            return false
        }
        if (body != other.body) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
