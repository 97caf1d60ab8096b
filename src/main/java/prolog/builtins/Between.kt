/*
 * Implements between/3: the two bounds are simplified under the current bindings and must both be
 * integers. When the third argument is an unbound variable, between enumerates values for it; when
 * it is an integer, between only checks it.
 */
package prolog.builtins

import prolog.ast.arithmetic.Expression
import prolog.ast.arithmetic.Integer
import prolog.ast.logic.Satisfiable
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.ast.terms.Variable
import prolog.logic.between
import prolog.logic.variable

class Between(
        private val expr1: Expression,
        private val expr2: Expression,
        private val expr3: Expression
) : Structure("between", expr1, expr2, expr3), Satisfiable {
    override fun satisfy(subs: Substitution): Sequence<Result<Substitution>> {
        val e1 = expr1.simplify(subs)
        val e2 = expr2.simplify(subs)
        val e3 = expr3.simplify(subs)
        require(e1.to is Integer && e2.to is Integer) { "Arguments must be integers" }
        // Both branches add the bindings made while simplifying the bounds to each answer. A null
        // mapped adds nothing, and a failed answer from between passes through unchanged.
        return when {
            variable(e3.to, subs) -> {
                // expr3 is an unbound variable (generate)
                between(e1.to, e2.to, e3.to as Variable)
                        .map { answer -> answer.mapCatching { it + listOfNotNull(e1.mapped, e2.mapped) } }
            }
            else -> {
                // expr3 is an integer (check)
                between(e1.to, e2.to, e3.to as Integer)
                        .map { answer -> answer.mapCatching { it + listOfNotNull(e1.mapped, e2.mapped) } }
            }
        }
    }
    override fun applySubstitution(subs: Substitution): Between {
        return Between(
                expr1.applySubstitution(subs) as Expression,
                expr2.applySubstitution(subs) as Expression,
                expr3.applySubstitution(subs) as Expression
        )
    }

    override fun toString(): String {
        // Prints the third argument between the two bounds, so between(1, 5, X) shows as 1..X..5.
        return "$expr1..$expr3..$expr2"
    }
}
