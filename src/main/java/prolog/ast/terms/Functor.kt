/*
 * Pairs a name atom with an integer arity, parses and prints the name/arity form, and also counts
 * as equal to that string form.
 */
package prolog.ast.terms

import prolog.ast.arithmetic.Integer

data class Functor(val name: Atom, val arity: Integer) : Term {
    companion object {
        /**
         * Splits at the last slash, so "a/b/3" gives name "a/b" and arity 3; a non-numeric arity
         * such as "f/x" becomes 0.
         */
        fun of(functor: String) =
            Functor(
                name = Atom(functor.substring(0, functor.lastIndexOf('/'))),
                arity = Integer(functor.substring(functor.lastIndexOf('/') + 1).toIntOrNull() ?: 0)
            )
    }

    constructor(name: String, arity: Int) : this(Atom(name), Integer(arity))

    override fun toString() = "${name.name}/$arity"
    override fun applySubstitution(subs: Map<Term, Term>) = this

    // A functor also equals its "name/arity" string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is Functor && other !is String) return false
        if (other is Functor)
            return name.toString() == other.name.toString() && arity == other.arity
        return toString() == other
    }
}
