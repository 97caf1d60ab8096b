/*
 * Represents Prolog lists as a sealed hierarchy with two cases: a Cons cell that pairs a head term
 * with a tail term, and the single Empty object. Size is found by following tails one step at a
 * time. Equality compares the two cases structurally. toString flattens a chain of Cons cells into
 * one bracketed list.
 */
package prolog.ast.lists

import prolog.ast.arithmetic.Integer
import prolog.ast.terms.Term

sealed class List : Term {
    abstract val head: Term

    open val tail: Term? = null

    operator fun component1(): Term = head

    operator fun component2(): Term? = tail

    val size: Integer
        get() = when (this) {
            is Empty -> Integer(0)
            is Cons -> {
                // A tail that is not a List, such as a variable, counts as zero. So Cons(a, X) has
                // size 1, and Cons(a, Cons(b, Empty)) has size 1 + (1 + 0) = 2.
                val tailSize = (tail as? List)?.size?.value ?: 0
                Integer(1 + tailSize)
            }
        }

    fun isEmpty() = this is Empty

    class Cons(override val head: Term, override var tail: Term) : List() {
        override fun applySubstitution(subs: Map<Term, Term>): List {
            return Cons(prolog.logic.applySubstitution(head, subs), prolog.logic.applySubstitution(tail, subs))
        }

        override fun toString(): String {
            val values = mutableListOf<Term>()
            var current: Term? = this
            while (current != null && current is Cons) {
                values.add(current.head)
                current = current.tail
            }
            // An open tail that is neither Cons nor Empty is shown as the last element, so Cons(1,
            // X) prints as "[1, X]".
            if (current != null && current !is Empty)
                values.add(current)
            return "[${values.joinToString(", ")}]"
        }
    }

    object Empty : List() {
        override fun applySubstitution(subs: Map<Term, Term>) = this
        /**
         * Empty's head is Empty itself, so destructuring the empty list never yields null.
         */
        override val head: Empty = this

        override fun toString() = "[]"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (!(other is List)) return false

        if (this is Empty && other is Empty) return true
        if (this is Cons && other is Cons) return this.head == other.head && this.tail == other.tail

        return false
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }
}
