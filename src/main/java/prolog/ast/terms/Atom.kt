/*
 * Represents a zero-arity constant that is its own functor and answers a goal by lazily unifying
 * the goal with itself.
 */
package prolog.ast.terms

import prolog.ast.arithmetic.Integer
import prolog.ast.logic.Resolvent
import prolog.logic.unifyLazy

open class Atom(val name: String) : Goal(), Head, Body, Resolvent {
    override val functor = Functor(this, Integer(0))
    override fun solve(goal: Goal, subs: Map<Term, Term>) = unifyLazy(goal, this, subs)
    override fun applySubstitution(subs: Map<Term, Term>) = this
    override fun toString() = name
    /**
     * Equality goes by functor, so two separate atom objects with the same name are equal.
     */
    override fun equals(other: Any?) = this === other || (other is Atom && functor == other.functor)
    override fun hashCode() = javaClass.hashCode()
}
