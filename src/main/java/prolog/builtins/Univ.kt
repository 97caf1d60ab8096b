/*
 * Converts between a term and a list whose first element is the term's functor name and whose
 * remaining elements are its arguments. satisfy picks a direction based on which side is bound
 * under the current substitutions. It builds the missing side with listToTerm or termToList and
 * lazily unifies it against the other side. If neither side is bound, it throws.
 */
package prolog.builtins

import prolog.ast.lists.List
import prolog.ast.terms.Atom
import prolog.ast.terms.Operator
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.nonvariable
import prolog.logic.unifyLazy
import prolog.logic.variable

/**
 * Univ: An infix operator =.., is used to convert between a term and a list.
 *
 * List contains the functor and the arguments:
 *
 * <code>f(X, Y, ..) =.. [f, X, Y, ..]</code>
 *
 * [] =.. [[]]
 */
open class Univ(private val term: Term, private val list: Term) : Operator("=..", term, list) {

    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        return if (nonvariable(term, subs) && nonvariable(list, subs)) {
            // X = .. U --> unify(X, U)
            val t = term.applySubstitution(subs)
            // The cast throws ClassCastException when the bound right side is not a List.
            val l = list.applySubstitution(subs) as List
            unifyLazy(t, listToTerm(l), subs)
        } else if (variable(term, subs) && nonvariable(list, subs)) {
            // U =.. X --> unify(U, X)
            val l = list.applySubstitution(subs) as List
            val t = listToTerm(l)
            unifyLazy(term, t, subs)
        } else if (nonvariable(term, subs) && variable(list, subs)) {
            // X =.. U --> unify(X, U)
            val t = term.applySubstitution(subs)
            val l = termToList(t)
            unifyLazy(l, list, subs)
        } else {
            throw Exception("Arguments are not sufficiently instantiated")
        }
    }

    protected open fun listToTerm(list: List): Term {
        return when {
            // A one-element list yields its sole element, so [foo] becomes foo rather than a
            // zero-argument structure.
            list.size.value == 1 -> {
                list.head
            }
            list.size.value > 1 -> {
                // For [f, a, b], the head f becomes the functor and a, b become the arguments,
                // giving f(a, b); a non-atom head makes this cast throw.
                val head = list.head as Atom
                val arguments: ArrayList<Term> = arrayListOf()

                var tail = list.tail

                while (tail != null && tail is List.Cons) {
                    arguments.add(tail.head)
                    tail = tail.tail
                }

                // Improper list: keep the non-empty tail as the last argument
                if (tail != null && tail !is List.Empty) {
                    arguments.add(tail)
                }

                Structure(head, arguments)
            }
            else -> throw IllegalStateException("List is empty")
        }
    }

    protected open fun termToList(term: Term): List {
        // Atoms become one-element lists, and any term that is neither an Atom nor a Structure
        // throws.
        return when (term) {
            is Atom -> List.Cons(term, List.Empty)
            is Structure -> {
                val head = term.functor.name
                val arguments = term.arguments

                var tail: List = List.Empty
                // Building from the last argument backwards keeps the original order, so f(a, b)
                // gives [f, a, b].
                for (i in arguments.size - 1 downTo 0) {
                    tail = List.Cons(arguments[i], tail)
                }

                List.Cons(head, tail)
            }
            else -> throw IllegalStateException("Term is not a valid structure")
        }
    }

    override fun applySubstitution(subs: Map<Term, Term>): Univ {
        return Univ(term.applySubstitution(subs), list.applySubstitution(subs))
    }
}
