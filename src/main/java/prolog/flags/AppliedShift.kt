/*
 * Throwable data class that carries substitutions, a ball term and an optional continuation term.
 */
package prolog.flags

import prolog.ast.terms.Term

data class AppliedShift(val subs: Map<Term, Term>, val ball: Term, val cont: Term? = null) : Throwable() {
}
