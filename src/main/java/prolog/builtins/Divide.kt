package prolog.builtins

import prolog.ast.arithmetic.ArithmeticOperator
import prolog.ast.arithmetic.Expression
import prolog.ast.arithmetic.Simplification
import prolog.ast.terms.AnonymousVariable
import prolog.ast.terms.Term
import prolog.logic.times

/**
 * Division: the infix operator / divides its first operand by its second (float division).
 */
class Divide(private val expr1: Expression, private val expr2: Expression) : ArithmeticOperator("/", expr1, expr2) {
    /**
     * To evaluate X / Y, we unify Y * Z = X, where Z is a new free variable
     */
    override fun simplify(subs: Map<Term, Term>): Simplification {
        val result = AnonymousVariable.create()
        val newSubs = times(expr2, result, expr1, subs).first().getOrThrow()
        return Simplification(this, result.simplify(newSubs).to)
    }

    override fun applySubstitution(subs: Map<Term, Term>): Divide =
        Divide(expr1.applySubstitution(subs) as Expression, expr2.applySubstitution(subs) as Expression)
}
