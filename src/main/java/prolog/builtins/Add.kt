package prolog.builtins

import prolog.ast.arithmetic.ArithmeticOperator
import prolog.ast.arithmetic.Expression
import prolog.ast.arithmetic.Simplification
import prolog.ast.terms.AnonymousVariable
import prolog.ast.terms.Term
import prolog.logic.plus

/**
 * Class `Add` is a subclass of `ArithmeticOperator` that represents the addition
 * operation in arithmetic expressions. It takes two expressions as input.
 *
 * @property expr1 First operand of the addition operation
 * @property expr2 Second operand of the addition operation
 */
open class Add(private val expr1: Expression, private val expr2: Expression) : ArithmeticOperator("+", expr1, expr2) {

    /**
     * Simplifies the expression by adding the values of `expr1` and `expr2` using the `plus` function.
     * Returns a Simplification from this expression to the computed sum.
     *
     * @param subs Map of substitutions for variables in the expression
     * @return A Simplification from this expression to the simplified result
     */
    override fun simplify(subs: Map<Term, Term>): Simplification {
        // Fresh variable that `plus` binds to the sum, so the sum can be read back from the
        // returned substitutions.
        val result = AnonymousVariable.create()
        // Only the first solution is used, and a failed result is rethrown here rather than ending
        // quietly.
        val newSubs = plus(expr1, expr2, result, subs).first().getOrThrow()
        return Simplification(this, result.simplify(newSubs).to)
    }

    /**
     * The casts assume substituting into an expression still yields an expression.
     */
    override fun applySubstitution(subs: Map<Term, Term>): Add =
        Add(expr1.applySubstitution(subs) as Expression, expr2.applySubstitution(subs) as Expression)
}
