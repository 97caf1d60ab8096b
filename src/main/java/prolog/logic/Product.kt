/*
 * Function object multiplying two numbers by delegating to the left operand's times.
 */
package prolog.logic

import prolog.ast.arithmetic.Number

internal object Product : (Number, Number) -> Number {
    override fun invoke(left: Number, right: Number): Number = left.times(right)
}
