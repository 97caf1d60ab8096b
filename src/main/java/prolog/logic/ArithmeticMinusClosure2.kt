package prolog.logic

import prolog.ast.arithmetic.Number

internal object ArithmeticMinusClosure2 : (Number, Number) -> Number {
    override fun invoke(left: Number, right: Number): Number = left.plus(right)
}
