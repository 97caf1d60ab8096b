/*
 * Contract for turning input text into a parsed result; implementations narrow the return type.
 */
package parser

interface Parser {
    fun parse(input: String): Any
}
