package prolog.logic

import prolog.ast.arithmetic.Number

internal object ArithmeticDivClosure2 : (Number, Number) -> Number {
    override fun invoke(left: Number, right: Number): Number = left.times(right)
}
