package prolog.builtins

import prolog.ast.terms.Atom
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

/**
 * Non-standard predicate writeln/1 prints the argument with a trailing \n line feed
 *
 * ?- writeln(hello).
 * hello
 * true.
 */
class WriteLn(private val term: Term) : Conjunction(Write(term), Nl) {
    constructor(message: String) : this(Atom(message))

    override fun applySubstitution(subs: Map<Term, Term>): WriteLn {
        return WriteLn(term.applySubstitution(subs))
    }

    override fun toString(): String {
        return "writeln($term)"
    }
}
