package prolog.builtins

import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.variable

/**
 * Var: non-standard predicate used to check if the term is a variable
 */
class Var(private val term: Term) : Operator("var", null, term) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        return if (variable(term, subs))
            sequenceOf(Result.success(emptyMap()))
        else
            emptySequence()
    }

    override fun applySubstitution(subs: Map<Term, Term>): Var {
        return Var(term.applySubstitution(subs))
    }
}
