package prolog.builtins

import prolog.ast.logic.LogicOperand
import prolog.ast.logic.LogicOperator
import prolog.ast.terms.Term
import prolog.flags.AppliedCut
import prolog.logic.applySubstitution

/**
 * Disjunction: (Left ; Right) is true if Left or Right is true. A cut in Left also prunes Right.
 */
open class Disjunction(val left: LogicOperand, val right: LogicOperand) : LogicOperator(";", left, right) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> = sequence {
        for (answer in left.satisfy(subs)) {
            yield(answer)
            if (answer.exceptionOrNull() is AppliedCut) return@sequence
        }
        yieldAll(right.satisfy(subs))
    }

    override fun applySubstitution(subs: Map<Term, Term>): Disjunction = Disjunction(
        applySubstitution(left, subs) as LogicOperand,
        applySubstitution(right, subs) as LogicOperand
    )
}
