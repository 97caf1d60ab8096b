/*
 * Function object adding two numbers by delegating to the left operand's plus.
 */
package prolog.logic

import prolog.ast.arithmetic.Number

internal object Sum : (Number, Number) -> Number {
    override fun invoke(left: Number, right: Number): Number = left.plus(right)
}
