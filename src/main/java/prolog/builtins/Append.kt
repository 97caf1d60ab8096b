package prolog.builtins

import prolog.ast.lists.List
import prolog.ast.terms.AnonymousVariable
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.ast.terms.Variable
import prolog.logic.applySubstitution
import prolog.logic.unifyLazy

/**
 * Class representing the Append predicate in Prolog.
 * Appends two lists, list1 and list2, into a new list, list3.
 *
 * @property list1 First input list
 * @property list2 Second input list
 * @property list3 Resulting appended list
 */
class Append(private val list1: Term, private val list2: Term, private val list3: Term) : Structure(
    "append", list1, list2, list3
) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> = sequence {
        val l1 = applySubstitution(list1, subs)
        val l3 = applySubstitution(list3, subs)
        if (l1 is List && l3 !is List) {
            // The elements of list1, in front of list2
            yieldAll(unifyLazy(elements(l1).foldRight(applySubstitution(list2, subs)) { head, tail ->
                List.Cons(head, tail)
            }, list3, subs))
        } else if (l3 is List) {
            // Each split of list3 into list1 and list2
            val elements = elements(l3)
            // The range includes `elements.size`, so both the empty prefix and the empty suffix
            // are tried; two elements give three splits.
            for (i in 0..elements.size) {
                for (headResult in unifyLazy(list1, toList(elements.take(i)), subs)) {
                    // A failed head unification moves on to the next candidate instead of being
                    // yielded.
                    val headSubs = headResult.getOrNull() ?: continue
                    // The tail is unified under the head bindings, so a variable shared by list1
                    // and list2 must agree across both.
                    for (tailResult in unifyLazy(list2, toList(elements.drop(i)), subs + headSubs)) {
                        tailResult.onSuccess { yield(Result.success(headSubs + it)) }
                    }
                }
            }
        } else if (l1 is Variable) {
            // Lists of fresh variables of length 0, 1, 2, … as list1
            for (length in generateSequence(0) { it + 1 }) {
                // This sequence never ends, so callers must consume the results lazily.
                for (headResult in unifyLazy(list1, toList((1..length).map { AnonymousVariable.create() }), subs)) {
                    val headSubs = headResult.getOrNull() ?: continue
                    // list1 is now bound to a List, so the recursive call takes one of the first
                    // two branches.
                    satisfy(subs + headSubs).forEach { result -> result.onSuccess { yield(Result.success(headSubs + it)) } }
                }
            }
        }
    }

    private fun elements(list: List): kotlin.collections.List<Term> {
        val elements = mutableListOf<Term>()
        var rest: Term = list
        // Collection stops at the first tail that is not a Cons, and that tail is not returned.
        while (rest is List.Cons) {
            elements.add(rest.head)
            rest = rest.tail
        }
        return elements
    }

    private fun toList(elements: kotlin.collections.List<Term>): List =
        elements.foldRight(List.Empty as List) { head, tail -> List.Cons(head, tail) }

    override fun applySubstitution(subs: Map<Term, Term>): Append = Append(
        applySubstitution(list1, subs),
        applySubstitution(list2, subs),
        applySubstitution(list3, subs),
    )
}
