/*
 * Implements =\= by running =:= under Not. It gives one empty answer when the two values differ as
 * doubles, and no answer when they are equal.
 */
package prolog.builtins

import prolog.ast.arithmetic.Expression
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

/**
 * EvaluatesToDifferent: Expr1 =\= Expr2 is true if the expressions evaluate to different numbers.
 */
class EvaluatesToDifferent(private val expr1: Expression, private val expr2: Expression) :
    Operator("=\\=", expr1, expr2) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
        Not(EvaluatesTo(expr1, expr2)).satisfy(subs)

    override fun applySubstitution(subs: Map<Term, Term>): EvaluatesToDifferent =
        EvaluatesToDifferent(applySubstitution(expr1, subs), applySubstitution(expr2, subs))
}
