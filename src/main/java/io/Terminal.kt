package io

import prolog.ast.Database.Program
import kotlin.system.exitProcess

/**
 * The user's terminal. Every instance reads the same standard input; its end (^D) ends the program.
 */
class Terminal {
    companion object {
        private val input = System.`in`.bufferedReader()
    }

    fun say(message: String) {
        print(message)
        System.out.flush()
    }

    /**
     * Shows [message] and reads lines, showing [hint] before each further one, until [check] accepts them.
     */
    fun prompt(message: String, hint: () -> String = { message }, check: (String) -> Boolean = { true }): String {
        if (message.isNotEmpty()) say("$message ")
        var text = readLine()
        while (!check(text)) {
            say(hint())
            text += "\n" + readLine()
        }
        return text
    }

    /** Starts a new line if written output left the cursor on one. */
    fun checkNewLine() {
        if (Program.storeNewLine) {
            say("\n")
            Program.storeNewLine = false
        }
    }

    private fun readLine(): String {
        val line = input.readLine() ?: run {
            say("\n")
            exitProcess(0)
        }
        return line.trim()
    }
}
