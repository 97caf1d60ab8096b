package prolog.builtins

import prolog.ast.terms.Atom
import prolog.ast.terms.Term

/**
 * Fail: `fail` and `false` are never true.
 */
object Fail : Atom("fail") {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> = emptySequence()
}
