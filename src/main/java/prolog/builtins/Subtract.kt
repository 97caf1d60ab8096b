package prolog.builtins

import prolog.ast.arithmetic.ArithmeticOperator
import prolog.ast.arithmetic.Expression
import prolog.ast.arithmetic.Simplification
import prolog.ast.terms.AnonymousVariable
import prolog.ast.terms.Term
import prolog.logic.plus

/**
 * Subtraction: the infix operator - denotes subtraction of its second operand from
 * its first operand
 */
open class Subtract(
    private val expr1: Expression,
    private val expr2: Expression,
) : ArithmeticOperator("-", expr1, expr2) {
    /**
     * To evaluate X - Y, we unify Y + Z = X, where Z is a new free variable
     */
    override fun simplify(subs: Map<Term, Term>): Simplification {
        // A fresh variable, so Z cannot clash with any variable already bound in subs.
        val result = AnonymousVariable.create()

        // Only the first solution of Y + Z = X is used; getOrThrow rethrows if that solution is a
        // failure.
        val newSubs = plus(expr2, result, expr1, subs).first().getOrThrow()

        // Resolves Z through the new bindings to get the difference.
        return Simplification(this, result.simplify(newSubs).to)
    }

    override fun applySubstitution(subs: Map<Term, Term>): Subtract {
        return Subtract(expr1.applySubstitution(subs) as Expression, expr2.applySubstitution(subs) as Expression)
    }
}
