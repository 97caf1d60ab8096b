package prolog.logic

import prolog.ast.arithmetic.Number

internal object ArithmeticPlusClosure : (Number, Number) -> Number {
    override fun invoke(left: Number, right: Number): Number = left.plus(right)
}
