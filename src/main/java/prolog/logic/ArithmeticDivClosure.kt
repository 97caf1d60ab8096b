package prolog.logic

import prolog.ast.arithmetic.Number

internal object ArithmeticDivClosure : (Number, Number) -> Number {
    override fun invoke(left: Number, right: Number): Number = left.div(right)
}
