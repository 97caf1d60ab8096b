/*
 * Function object subtracting the right number from the left via minus.
 */
package prolog.logic

import prolog.ast.arithmetic.Number

internal object Difference : (Number, Number) -> Number {
    override fun invoke(left: Number, right: Number): Number = left.minus(right)
}
