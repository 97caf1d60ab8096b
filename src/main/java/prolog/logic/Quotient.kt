/*
 * Function object dividing the left number by the right via div.
 */
package prolog.logic

import prolog.ast.arithmetic.Number

internal object Quotient : (Number, Number) -> Number {
    override fun invoke(left: Number, right: Number): Number = left.div(right)
}
