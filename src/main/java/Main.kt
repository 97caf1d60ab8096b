/*
 * Program entry point; its only step is constructing a Repl.
 */
import repl.Repl

fun main() {
    Repl()
}
