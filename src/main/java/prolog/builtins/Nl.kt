package prolog.builtins

import io.Terminal
import prolog.ast.Database
import prolog.ast.terms.Atom
import prolog.ast.terms.Term

/**
 * Nl: nl writes a new line to the terminal.
 */
object Nl : Atom("nl") {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        Terminal().say("\n")
        Database.Program.storeNewLine = false
        return sequenceOf(Result.success(emptyMap()))
    }
}
