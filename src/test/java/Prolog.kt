import interpreter.Preprocessor
import parser.ReplParser
import prolog.ast.Database.Program
import prolog.flags.AppliedCut
import java.io.ByteArrayOutputStream
import java.io.PrintStream

/** Runs a query as the REPL joins parser, preprocessor and program; each answer as the REPL shows it. */
fun answers(query: String, limit: Int = 100): List<String> =
    Preprocessor().preprocess(ReplParser().parse(query)).satisfy(emptyMap()).take(limit).mapNotNull { answer ->
        val failure = answer.exceptionOrNull()
        // An answer reached through a cut arrives as an AppliedCut failure that still carries its
        // bindings.
        val subs = if (failure is AppliedCut) failure.subs else answer.getOrNull()
        when {
            failure != null && failure !is AppliedCut -> "ERROR: ${failure.message}"
            subs == null -> null
            subs.isEmpty() -> "true"
            else -> subs.entries.joinToString(", ") { "${it.key} = ${it.value}" }
        }
    }.toList()

/** What [block] writes to the standard output. */
fun output(block: () -> Unit): String {
    val out = System.out
    val buffer = ByteArrayOutputStream()
    System.setOut(PrintStream(buffer, true))
    try {
        block()
    } finally {
        // Restored in finally so a failing block does not leave output captured.
        System.setOut(out)
    }
    return buffer.toString()
}

/**
 * Tests share one program database, so each clears it to start empty.
 */
fun resetProgram() = Program.db.predicates.clear()
