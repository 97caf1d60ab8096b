package prolog.builtins

import prolog.ast.lists.List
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
    "append", arrayOf(list1, list2, list3)
) {
    override fun satisfy(subs: Map<Term, Term>) = sequence {
        val l1 = applySubstitution(list1, subs)
        val l2 = applySubstitution(list2, subs)
        val l3 = applySubstitution(list3, subs)
        if (l1 is List.Empty) yieldAll(unifyLazy(l2, l3, subs))
        val head1 = if (l1 is List.Cons) l1.head else Variable("Head1")
        val tail1 = if (l1 is List.Cons) l1.tail else Variable("Tail1")
        val head3 = if (l3 is List.Cons) l3.head else Variable("Head3")
        val tail3 = if (l3 is List.Cons) l3.tail else Variable("Tail3")
        unifyLazy(head1, head3, subs).forEach { headResult ->
            if (headResult.isFailure) return@forEach
            val headSubs = headResult.getOrThrow()
            val newSubs = subs + headSubs
            Append(tail1, list2, tail3).satisfy(newSubs).forEach { tailResult ->
                if (tailResult.isSuccess) {
                    val tailSubs = tailResult.getOrThrow()
                    yield(Result.success(headSubs + tailSubs))
                }
            }
        }
        TODO("This does not return the expected results, especially when using variables for the lists.")
    }

    override fun applySubstitution(subs: Map<Term, Term>): Append = Append(
        applySubstitution(list1, subs),
        applySubstitution(list2, subs),
        applySubstitution(list3, subs),
    )
}
