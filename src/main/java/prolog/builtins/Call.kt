package prolog.builtins

import prolog.ast.terms.Goal
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import kotlin.sequences.Sequence

class Call(private val goal: Term): Operator("call", arg1 = goal) {
    override fun satisfy(subs: Substitution): Sequence<Result<Substitution>> {
        val evaluatedGoal = goal.applySubstitution(subs) as Goal
        return evaluatedGoal.satisfy(subs)
    }
}
