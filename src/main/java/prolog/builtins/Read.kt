/*
 * Implements read/1. It prompts with |: until the input ends in a full stop, then parses the text
 * without that stop as a term and preprocesses it. Its variables are renamed by numbervars,
 * starting from the shared Program counter, and the renamed term is unified with Term.
 */
package prolog.builtins

import com.github.h0tk3y.betterParse.grammar.parseToEnd
import interpreter.Preprocessor
import io.Terminal
import parser.grammars.TermsGrammar
import prolog.ast.Database.Program
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.numbervars
import prolog.logic.unifyLazy

/**
 * Read: read(Term) reads a term ended by `.` from the terminal and unifies it with Term.
 */
class Read(private val term: Term) : Operator("read", null, term) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        val input = Terminal().prompt("|:", { "|: " }) { it.endsWith(".") }
        val read = Preprocessor().preprocess(TermsGrammar().parseToEnd(input.removeSuffix(".")) as Term)
        val (end, renaming) = numbervars(read, Program.variableRenamingStart)
        // Advancing the shared counter gives the variables of later reads numbers this read has
        // not used.
        Program.variableRenamingStart = end
        return unifyLazy(term, applySubstitution(read, renaming), subs)
    }

    override fun applySubstitution(subs: Map<Term, Term>): Read = Read(applySubstitution(term, subs))
}
