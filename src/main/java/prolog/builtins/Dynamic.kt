package prolog.builtins

import prolog.ast.Database.Program
import prolog.ast.logic.Predicate
import prolog.ast.terms.Functor
import prolog.ast.terms.Operator
import prolog.ast.terms.Term

/**
 * dynamic Name/Arity declares the predicate dynamic, so that it can be asserted to and retracted from.
 */
class Dynamic(private val dynamicFunctor: Functor) : Operator("dynamic", rightOperand = dynamicFunctor) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        Program.db.predicates.getOrPut(dynamicFunctor) { Predicate(dynamicFunctor) }.dynamic = true
        return sequenceOf(Result.success(emptyMap()))
    }

    override fun applySubstitution(subs: Map<Term, Term>): Dynamic = Dynamic(dynamicFunctor.applySubstitution(subs))
}
