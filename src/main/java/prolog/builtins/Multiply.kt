/*
 * Evaluates X * Y by asking times for its first answer with a fresh anonymous variable as the
 * product. The value bound to that variable in the returned substitution becomes the simplified
 * result. A failure Result from times is rethrown by getOrThrow.
 */
package prolog.builtins

import prolog.ast.arithmetic.ArithmeticOperator
import prolog.ast.arithmetic.Expression
import prolog.ast.arithmetic.Simplification
import prolog.ast.terms.AnonymousVariable
import prolog.ast.terms.Term
import prolog.logic.times

/**
 * Multiplication: the infix operator * multiplies its operands.
 */
class Multiply(private val expr1: Expression, private val expr2: Expression) : ArithmeticOperator("*", expr1, expr2) {
    override fun simplify(subs: Map<Term, Term>): Simplification {
        val result = AnonymousVariable.create()
        val newSubs = times(expr1, expr2, result, subs).first().getOrThrow()
        return Simplification(this, result.simplify(newSubs).to)
    }

    override fun applySubstitution(subs: Map<Term, Term>): Multiply =
        Multiply(expr1.applySubstitution(subs) as Expression, expr2.applySubstitution(subs) as Expression)
}
