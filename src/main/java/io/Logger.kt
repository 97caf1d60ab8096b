package io

/**
 * Writes errors, and debug output when [verbose], to the standard error.
 */
object Logger {
    var verbose = false

    fun error(message: String) = System.err.println(message)

    fun debug(message: String, condition: Boolean = true) {
        if (verbose && condition) System.err.println(message)
    }
}
