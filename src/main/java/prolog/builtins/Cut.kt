package prolog.builtins

import prolog.ast.terms.Atom
import prolog.ast.terms.Term
import prolog.flags.AppliedCut

/**
 * Cut: `!` is true once, and prunes the choices made before it in its clause.
 */
class Cut : Atom("!") {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
        sequenceOf(Result.failure(AppliedCut(emptyMap())))
}
