package prolog.builtins

import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.nonvariable

/**
 * NonVar: nonvar(Term) is true if Term is not an unbound variable.
 */
class NonVar(private val term: Term) : Operator("nonvar", null, term) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
        if (nonvariable(term, subs)) sequenceOf(Result.success(emptyMap())) else emptySequence()

    override fun applySubstitution(subs: Map<Term, Term>): NonVar = NonVar(applySubstitution(term, subs))
}
