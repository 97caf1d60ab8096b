/*
 * Gives fresh names to the unbound variables of a term. List cells are walked head then tail, and
 * structure arguments left to right. A counter and the session renamings are threaded through the
 * walk, so a variable met twice keeps its first name. The result is the next counter value plus
 * renamings.
 */
package prolog.logic

import prolog.ast.lists.List
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.ast.terms.Variable

fun numbervars(
    term: Term,
    start: Int = 0,
    subs: Substitution = mapOf(),
    sessionSubs: Substitution = mapOf()
): Pair<Int, Substitution> = when {
    variable(term, subs) ->
        when {
            // A variable the session already renamed keeps its name and leaves the counter
            // unchanged.
            sessionSubs.containsKey(term) -> (start to mapOf())
            else -> {
                val from = term as Variable

                // For example, X with start 3 becomes X@3, and the counter returns as 4.
                var suggestedName = "${from.name}@$start"
                // Retry with a random character infix until the name is not taken by any bound variable
                while ((subs + sessionSubs).any { (t, _) -> (t as Variable).name == suggestedName }) {
                    val randomInfix = ((0..9) + ('a'..'z') + ('A'..'Z')).random()

                    suggestedName = "${from.name}@${randomInfix}_(${start})"
                }

                (start + 1) to mapOf<Term, Term>(from to Variable(suggestedName))
            }
        }
    term is List.Cons -> {
        val (n, headSubs) = numbervars(term.head, start, subs, sessionSubs)
        // The tail sees the head's renamings, so a variable shared by both is renamed once.
        val (end, tailSubs) = numbervars(term.tail, n, subs, sessionSubs + headSubs)
        end to sessionSubs + headSubs + tailSubs
    }
    compound(term, subs) -> {
        var n = start
        // Resolves a variable bound to a structure, so that its arguments are walked.
        val from = applySubstitution(term, subs) as Structure
        val s = sessionSubs.toMutableMap()

        for (argument in from.arguments) {
            val (newN, newSubs) = numbervars(argument, n, subs, s)
            n = newN
            s.putAll(newSubs)
        }

        n to s
    }
    else -> start to emptyMap()
}
