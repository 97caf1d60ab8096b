/*
 * Implements functor/3 in two modes, chosen by whether Term is still unbound after substitution.
 * If it is unbound, a term is built from Name and Arity and unified with Term. If it is bound, its
 * own name and arity are unified with Name and Arity.
 */
package prolog.builtins

import prolog.ast.arithmetic.Integer
import prolog.ast.terms.AnonymousVariable
import prolog.ast.terms.Atom
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.unifyLazy
import prolog.logic.variable

/**
 * functor(Term, Name, Arity) is true if Term has the name Name and Arity arguments.
 * For an unbound Term, it makes a term of that name with fresh variables as its arguments.
 */
class FunctorOp(private val term: Term, private val functorName: Term, private val arity: Term) :
    Structure("functor", term, functorName, arity) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        val t = applySubstitution(term, subs)
        if (variable(t, subs)) {
            val n = applySubstitution(functorName, subs)
            val a = applySubstitution(arity, subs)
            // Building a term needs a bound Name and an Integer Arity; otherwise the answer is an
            // instantiation error.
            if (variable(n, subs) || a !is Integer) {
                return sequenceOf(Result.failure(IllegalArgumentException("Arguments are not sufficiently instantiated")))
            }
            // Arity 0 gives the name itself; for example, functor(T, foo, 2) builds foo(_, _) with
            // fresh variables.
            val made = if (a.value == 0) n else Structure(n as Atom, List(a.value) { AnonymousVariable.create() })
            return unifyLazy(t, made, subs)
        }
        // Terms that are not structures, such as atoms or numbers, report themselves as the name
        // with arity 0; for example, functor(a, N, A) gives N = a and A = 0.
        val functor = when (t) {
            is Structure -> Structure("functor", t.functor.name, t.functor.arity)
            else -> Structure("functor", t, Integer(0))
        }
        // Wrapping both pairs in same-named structures binds Name and Arity in one unification.
        return unifyLazy(Structure("functor", functorName, arity), functor, subs)
    }

    override fun applySubstitution(subs: Map<Term, Term>): FunctorOp =
        FunctorOp(applySubstitution(term, subs), applySubstitution(functorName, subs), applySubstitution(arity, subs))
}
