/*
 * Provides the always-succeeding goal true, which yields exactly one solution that adds no
 * bindings.
 */
package prolog.builtins

import prolog.ast.terms.Atom
import prolog.ast.terms.Body
import prolog.ast.terms.Term

object True : Atom("true"), Body {
    override fun satisfy(subs: Map<Term, Term>) = sequenceOf(Result.success(emptyMap<Term, Term>()))

    override fun applySubstitution(subs: Map<Term, Term>) = this
}
