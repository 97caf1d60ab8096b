/*
 * Implements ==: both terms are resolved through the substitution and compared with equivalent. A
 * match gives one empty answer, so no variables are bound, and a mismatch gives no answers.
 */
package prolog.builtins

import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.equivalent

/**
 * Equivalent: Term1 == Term2 is true if the terms are identical, without binding variables.
 */
class Equivalent(private val term1: Term, private val term2: Term) : Operator("==", term1, term2) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
        if (equivalent(applySubstitution(term1, subs), applySubstitution(term2, subs), subs))
            sequenceOf(Result.success(emptyMap()))
        else emptySequence()

    override fun applySubstitution(subs: Map<Term, Term>): Equivalent =
        Equivalent(applySubstitution(term1, subs), applySubstitution(term2, subs))
}
