package prolog.ast.arithmetic

import prolog.ast.terms.Term

/**
 * A term that can be evaluated to a number.
 */
interface Expression : Term {
    fun simplify(subs: Map<Term, Term>): Simplification
}
