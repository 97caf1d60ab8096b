/*
 * Throwable signal that carries an optional Term-to-Term substitution map, which is null by
 * default.
 */
package prolog.flags

import prolog.ast.terms.Term

class AppliedCut(val subs: Map<Term, Term>? = null) : Throwable() {
}
