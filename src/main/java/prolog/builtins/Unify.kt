/*
 * Implements =: both operands are resolved against the current bindings first, then unified
 * lazily, so each solution comes from the unifier.
 */
package prolog.builtins

import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.unifyLazy

/**
 * Unify: An infix operator =, unify(Term1, Term2).
 */
class Unify(private val term1: Term, private val term2: Term) : Operator("=", term1, term2) {

    override fun satisfy(subs: Map<Term, Term>) = sequence {
        val t1 = term1.applySubstitution(subs)
        val t2 = term2.applySubstitution(subs)
        // Starts from an empty map because the existing bindings were already applied to both
        // terms above.
        yieldAll(unifyLazy(t1, t2, emptyMap()))
    }

    override fun applySubstitution(subs: Map<Term, Term>): Unify {
        return Unify(term1.applySubstitution(subs), term2.applySubstitution(subs))
    }
}
