/*
 * Builds a structure from an operator symbol and one or two operands, printing prefix form when
 * there is no left operand and parenthesized infix otherwise.
 */
package prolog.ast.terms

abstract class Operator(
    private val symbol: Atom,
    private val leftOperand: Term? = null,
    private val rightOperand: Term
) : Structure(
    symbol, listOfNotNull(leftOperand, rightOperand)
) {
    constructor(
        symbol: String,
        leftOperand: Term? = null,
        rightOperand: Term
    ) : this(
        Atom(symbol), leftOperand, rightOperand
    )


    override fun toString() = if (leftOperand == null) "${symbol.name} $rightOperand" else "($leftOperand ${symbol.name} $rightOperand)"
}
