package prolog.builtins

import prolog.ast.terms.Goal
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

/**
 * initialization(Goal) runs Goal; as a directive of a consulted file, once the file is loaded.
 */
class Initialization(private val goal: Goal) : Operator("initialization", rightOperand = goal) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> = goal.satisfy(subs)

    override fun applySubstitution(subs: Map<Term, Term>): Initialization =
        Initialization(applySubstitution(goal, subs) as Goal)
}
