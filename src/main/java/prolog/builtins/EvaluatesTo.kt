/*
 * Implements =:=: each side is simplified to a Number under the substitution, and the values are
 * compared as doubles, so Integer 2 and Float 2.0 count as equal. No variables are bound, and a
 * side that does not simplify to a Number makes the cast throw.
 */
package prolog.builtins

import prolog.ast.arithmetic.Expression
import prolog.ast.arithmetic.Number
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

/**
 * EvaluatesTo: Expr1 =:= Expr2 is true if both expressions evaluate to the same number.
 */
class EvaluatesTo(private val expr1: Expression, private val expr2: Expression) : Operator("=:=", expr1, expr2) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        val value1 = expr1.simplify(subs).to as Number
        val value2 = expr2.simplify(subs).to as Number
        return if (value1.value.toDouble() == value2.value.toDouble()) sequenceOf(Result.success(emptyMap()))
        else emptySequence()
    }

    override fun applySubstitution(subs: Map<Term, Term>): EvaluatesTo =
        EvaluatesTo(applySubstitution(expr1, subs), applySubstitution(expr2, subs))
}
