/*
 * Represents a compound term whose functor arity is taken from the argument count when the object
 * is built.
 */
package prolog.ast.terms

import prolog.ast.arithmetic.Integer
import prolog.ast.logic.Resolvent
import prolog.logic.applySubstitution
import prolog.logic.unifyLazy

open class Structure(
    val name: Atom,
    var arguments: List<Term>
) : Goal(), Head, Body, Resolvent {
    override val functor = Functor(this.name, Integer(arguments.size))

    constructor(name: String, vararg arguments: Term) : this(Atom(name), arguments.asList())

    /**
     * Unifies the goal with this structure, producing candidate substitutions lazily.
     */
    override fun solve(goal: Goal, subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
        unifyLazy(goal, this, subs)

    override fun toString() = if (arguments.isEmpty()) name.name else "${name.name}(${arguments.joinToString(",")})"

    /**
     * Builds a new structure with each argument substituted and leaves this one unchanged.
     */
    override fun applySubstitution(subs: Map<Term, Term>): Structure =
        Structure(name, arguments.map { applySubstitution(it, subs) })

    /**
     * Functors are compared first, so name and arity must match before arguments are compared
     * pairwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Structure) return false
        if (functor != other.functor) return false
        return arguments.zip(other.arguments).all { it.first == it.second }
    }

    override fun hashCode() = javaClass.hashCode()
}
