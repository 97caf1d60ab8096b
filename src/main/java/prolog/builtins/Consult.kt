/*
 * Reads a Prolog file, parses it into clauses and handles each clause in file order. Clauses with
 * a head are loaded as static predicates. Initialization directives are set aside and run after
 * the whole file has been loaded. Every other directive runs at once. A failing directive only
 * logs a warning, while a read or parse error makes consult fail with that exception.
 */
package prolog.builtins

import io.Logger
import parser.ScriptParser
import prolog.ast.Database.Program
import prolog.ast.logic.Clause
import prolog.ast.terms.Atom
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import java.io.File

/**
 * consult(File) loads the clauses of a Prolog file into the program, as static predicates.
 * Its directives `:- Goal.` are run as they come; `:- initialization(Goal).` once the whole file is loaded.
 */
class Consult(private val file: Term) : Operator("consult", rightOperand = file) {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        // File must be bound to an atom here; otherwise the cast throws, outside the try below.
        val name = (applySubstitution(file, subs) as Atom).name
        val clauses = try {
            ScriptParser().parse(File(name).readText())
        } catch (e: Exception) {
            return sequenceOf(Result.failure(e))
        }
        val initialization = mutableListOf<Clause>()
        for (clause in clauses) {
            when {
                // A directive is parsed as a clause whose head is the empty atom, so any other
                // head marks a fact or rule.
                clause.head != Atom("") -> Program.load(listOf(clause), force = true)
                clause.body is Initialization -> initialization += clause
                else -> run(clause)
            }
        }
        initialization.forEach { run(it) }
        return sequenceOf(Result.success(emptyMap()))
    }

    private fun run(directive: Clause) {
        // Only the first answer is asked for; an error or cut comes back as a failure Result.
        val answer = directive.body.satisfy(emptyMap()).firstOrNull()
        if (answer == null || answer.isFailure) {
            Logger.error("Warning: goal (directive) failed: ${directive.body}${answer?.exceptionOrNull()?.let { ": ${it.message}" } ?: ""}")
        }
    }

    override fun applySubstitution(subs: Map<Term, Term>): Consult = Consult(applySubstitution(file, subs))
}
