/*
 * Base of the numeric terms, whose operators each return a Number. A number is already simplified,
 * so it evaluates to itself and a substitution leaves it unchanged.
 */
package prolog.ast.arithmetic

import prolog.ast.terms.Term

abstract class Number : Expression {
    abstract val value: kotlin.Number

    abstract operator fun plus(other: Number): Number
    abstract operator fun minus(other: Number): Number
    abstract operator fun times(other: Number): Number
    abstract operator fun div(other: Number): Number

    override fun simplify(subs: Map<Term, Term>) = Simplification(this, this)
    override fun applySubstitution(subs: Map<Term, Term>) = this
}
