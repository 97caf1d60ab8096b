package prolog.ast.arithmetic

import prolog.ast.terms.Operator

/**
 * An arithmetic operation on two expressions, itself an expression.
 */
abstract class ArithmeticOperator(symbol: String, expr1: Expression, expr2: Expression) :
    Operator(symbol, expr1, expr2), Expression
