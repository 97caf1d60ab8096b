/*
 * Represents a named logic variable that uses its binding in the substitution map to simplify,
 * satisfy or substitute itself.
 */
package prolog.ast.terms

import prolog.ast.arithmetic.Expression
import prolog.ast.arithmetic.Simplification
import prolog.ast.logic.LogicOperand

open class Variable(val name: String) : LogicOperand(), Term, Body, Expression {
    /**
     * An unbound variable simplifies to itself; a bound expression is simplified further and its
     * result used.
     */
    override fun simplify(subs: Map<Term, Term>) =
        Simplification(
            this,
            when (val bound = subs[this]) {
                null -> this
                is Expression -> bound.simplify(subs).to
                else -> bound
            }
        )

    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
        when (val bound = subs[this]) {
            // An unbound variable yields one failed result rather than throwing.
            null -> sequenceOf(Result.failure(IllegalArgumentException("Unbound variable: $this")))
            else -> (bound as Body).satisfy(subs)
        }

    override fun equals(other: Any?) =
        this === other || (other is Variable && name == other.name)

    /**
     * Follows the chain of bindings, so with X bound to Y and Y bound to a, X becomes a.
     */
    override fun applySubstitution(subs: Map<Term, Term>): Term = subs[this]?.let { prolog.logic.applySubstitution(it, subs) } ?: this
    override fun hashCode() = name.hashCode()
    override fun toString() = name
}
