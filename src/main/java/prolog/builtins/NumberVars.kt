package prolog.builtins

import prolog.ast.arithmetic.Integer
import prolog.ast.terms.Atom
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.numbervars
import prolog.logic.unifyLazy

/**
 * numbervars(Term) and numbervars(Term, Start, End) bind the free variables of Term to numbered variables,
 * counting from Start; End unifies with the next number.
 */
class NumberVars(private val term: Term, private val start: Integer = Integer(0), private val end: Term? = null) :
    Structure(Atom("numbervars"), listOfNotNull(term, end?.let { start }, end)) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        val (next, bindings) = numbervars(term, start.value, subs)
        if (end == null) return sequenceOf(Result.success(bindings))
        return unifyLazy(end, Integer(next), subs).map { answer -> answer.map { bindings + it } }
    }

    override fun applySubstitution(subs: Map<Term, Term>): NumberVars =
        NumberVars(applySubstitution(term, subs), start, end?.let { applySubstitution(it, subs) })
}
