/*
 * Runs an interactive Prolog query loop, and constructing a Repl starts it without ever returning.
 * Each round reads a query ending in a period, parses and preprocesses it, then solves it lazily
 * from an empty substitution. Answers are printed one at a time, and the user's action after each
 * one decides whether the next is computed.
 */
package repl

import interpreter.Preprocessor
import io.Logger
import io.Terminal
import parser.ReplParser
import prolog.ast.terms.Term
import prolog.flags.AppliedCut

class Repl {
    private val io = Terminal()
    private val parser = ReplParser()
    private val preprocessor = Preprocessor()

    /**
     * Any exception from one round is logged, and the loop moves on to a fresh prompt.
     */
    init {
        welcome()
        while (true) {
            try {
                printAnswers(query())
            } catch (e: Exception) {
                Logger.error("Error parsing REPL: ${e.message}")
            }
        }
    }

    private fun welcome() {
        io.checkNewLine()
        io.say("Prolog REPL. Type '^D' to quit.\n")
    }

    private fun query(): Sequence<Result<Map<Term, Term>>> {
        // Keeps reading lines, showing "|  " for continuations, until the text ends with "."; so
        // "X = 1." finishes in one line.
        val queryString = io.prompt("?-", { "|  " }) { s -> s.endsWith(".") }
        val simpleQuery = parser.parse(queryString)
        val query = preprocessor.preprocess(simpleQuery)
        return query.satisfy(mapOf())
    }

    private fun printAnswers(answers: Sequence<Result<Map<Term, Term>>>) {
        // The sequence is lazy, so each solution is computed only when next is called.
        val iterator = answers.iterator()

        if (!iterator.hasNext()) {
            io.say("false.\n")
            return
        }
        io.say(prettyPrint(iterator.next()))

        while (true) {
            val action = io.prompt("")
            when (action) {
                "" -> {
                    io.checkNewLine()
                    return
                }

                ";" ->
                    try {
                        // Asks for another solution; once none remain, next throws and the query
                        // ends with a blank line.
                        io.say(prettyPrint(iterator.next()))
                    } catch (e: NoSuchElementException) {
                        io.say("\n")
                        return
                    }

                "." -> {
                    io.checkNewLine()
                    return
                }

                "a" -> {
                    io.checkNewLine()
                    return
                }

                "h" -> {
                    help()
                    io.say("Action?")
                }

                else -> {
                    io.say("Unknown action: (h for help)\n")
                    io.say("Action?")
                }
            }
        }
    }

    private fun help(): String {
        io.say("Commands:\n")
        io.say("  ;   find next solution\n")
        io.say("  a   abort\n")
        io.say("  .   end query\n")
        io.say("  h   help\n")
        return ""
    }

    private fun prettyPrint(result: Result<Map<Term, Term>>): String {
        // A cut failure still reports any bindings it carried; without them the answer is false.
        result.onFailure { failure ->
            when (failure) {
                is AppliedCut -> return if (failure.subs != null) prettyPrint(Result.success(failure.subs)) else "false."
                else -> return "ERROR: ${failure.message}"
            }
        }

        val subs = result.getOrThrow()
        io.checkNewLine()
        // A success with no bindings, such as a ground query, prints true.
        if (subs.isEmpty()) {
            return "true."
        } else {
            // Two bindings print as "X = a,\nY = b".
            return subs.entries.joinToString(",\n") { "${it.key} = ${it.value}" }
        }
    }
}
