/*
 * Terms are ordered by the shared compare function under an empty substitution.
 */
package prolog.ast.terms

import prolog.logic.compare

interface Term : Comparable<Term> {
    override fun compareTo(other: Term) = compare(this, other, emptyMap())
    fun applySubstitution(subs: Map<Term, Term>): Term
}
