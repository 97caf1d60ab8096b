/*
 * Contract for resolving a goal under substitutions into a lazy sequence of binding results.
 */
package prolog.ast.logic

import prolog.ast.terms.Goal
import prolog.ast.terms.Term

interface Resolvent {
    fun solve(
        goal: Goal,
        subs: Map<Term, Term>,
    ): Sequence<Result<Map<Term, Term>>>
}
