package prolog.builtins

import interpreter.Preprocessor
import io.Terminal
import parser.ReplParser
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.unifyLazy

/**
 * Read: read(Term) reads a term ended by `.` from the terminal and unifies it with Term.
 */
class Read(private val term: Term) : Operator("read", null, term) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        val input = Terminal().prompt("|:", { "|: " }) { it.endsWith(".") }
        val read = Preprocessor().preprocess(ReplParser().parse(input)).query
        return unifyLazy(term, read, subs)
    }

    override fun applySubstitution(subs: Map<Term, Term>): Read = Read(applySubstitution(term, subs))
}
