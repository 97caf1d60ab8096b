/*
 * Implements write/1: the term is resolved under the current bindings and its string form is
 * printed through a new Terminal. A shared flag on Database.Program is then set, and the goal
 * returns one solution with no new bindings.
 */
package prolog.builtins

import io.Terminal

import prolog.ast.Database
import prolog.ast.logic.Satisfiable
import prolog.ast.terms.Atom
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

/**
 * Write: write(+Term) is true if Term is written to the terminal in a standard way.
 */
class Write(private val term: Term) : Operator("write", null, term), Satisfiable {
    /**
     * Lets a plain message be written by wrapping it in an atom.
     */
    constructor(message: String) : this(Atom(message))

    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        val t = term.applySubstitution(subs)
        Terminal().say(t.toString())
        // Sets the shared storeNewLine flag after every write, whatever the term printed.
        Database.Program.storeNewLine = true
        return sequenceOf(Result.success(emptyMap()))
    }

    override fun applySubstitution(subs: Map<Term, Term>): Write {
        return Write(term.applySubstitution(subs))
    }

    override fun toString(): String {
        return "write($term)"
    }
}
