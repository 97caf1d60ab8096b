package prolog.builtins

import prolog.ast.lists.List
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.unifyLazy

/**
 * member(Element, List) is true for each element of List that unifies with Element, in turn.
 */
class Member(private val element: Term, private val list: Term) : Structure("member", element, list) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> = sequence {
        var rest = applySubstitution(list, subs)
        while (rest is List.Cons) {
            yieldAll(unifyLazy(element, rest.head, subs))
            rest = rest.tail
        }
    }

    override fun applySubstitution(subs: Map<Term, Term>): Member =
        Member(applySubstitution(element, subs), applySubstitution(list, subs))
}
