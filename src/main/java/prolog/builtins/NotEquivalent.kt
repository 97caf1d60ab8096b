/*
 * Implements \== by running == under Not: one empty answer when the resolved terms are not
 * equivalent, and none when they are; no variables are bound either way.
 */
package prolog.builtins

import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

/**
 * NotEquivalent: Term1 \== Term2 is true if the terms are not identical.
 */
class NotEquivalent(private val term1: Term, private val term2: Term) : Operator("\\==", term1, term2) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
        Not(Equivalent(term1, term2)).satisfy(subs)

    override fun applySubstitution(subs: Map<Term, Term>): NotEquivalent =
        NotEquivalent(applySubstitution(term1, subs), applySubstitution(term2, subs))
}
