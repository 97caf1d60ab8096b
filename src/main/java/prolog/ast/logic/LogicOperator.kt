/*
 * Base for logic operators with an atom symbol, an optional left operand and a required right
 * operand; subclasses supply satisfy.
 */
package prolog.ast.logic

import prolog.ast.terms.Atom
import prolog.ast.terms.Operator
import prolog.ast.terms.Term

abstract class LogicOperator(
    symbol: Atom,
    leftOperand: LogicOperand? = null,
    rightOperand: LogicOperand,
) : Operator(symbol, leftOperand, rightOperand),
    Satisfiable {
    /**
     * Wraps the string symbol in an Atom so callers can pass plain text.
     */
    constructor(symbol: String, leftOperand: LogicOperand? = null, rightOperand: LogicOperand) : this(
        Atom(symbol),
        leftOperand,
        rightOperand
    )

    abstract override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>>
}
