package prolog.builtins

import prolog.ast.logic.LogicOperand
import prolog.ast.terms.Goal
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

/**
 * forall(Condition, Action) is true if Action is true for every answer of Condition: \+ (Condition, \+ Action).
 */
class ForAll(private val condition: LogicOperand, private val action: Goal) :
    Structure("forall", condition, action) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
        Not(Conjunction(condition, Not(action))).satisfy(subs)

    override fun applySubstitution(subs: Map<Term, Term>): ForAll =
        ForAll(applySubstitution(condition, subs) as LogicOperand, applySubstitution(action, subs) as Goal)
}
