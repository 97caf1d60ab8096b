/*
 * Models a Prolog fact as a clause whose body is always True.
 */
package prolog.ast.logic

import prolog.ast.terms.Head
import prolog.ast.terms.Term
import prolog.builtins.True
import prolog.logic.applySubstitution

/**
 * To represent prolog  fact.
 */
class Fact(head: Head) : Clause(head, True) {
    /**
     * Only the head is substituted, and the result must still be a Head, or the cast fails.
     */
    override fun applySubstitution(subs: Map<Term, Term>) = Fact(applySubstitution(head, subs) as Head)
}
