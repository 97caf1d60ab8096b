/*
 * Contract for anything that can be satisfied under substitutions, yielding lazy binding results.
 */
package prolog.ast.logic

import prolog.ast.terms.Term

interface Satisfiable {
    fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>>
}
