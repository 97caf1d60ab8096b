/*
 * Makes variables with unique internal names from a shared counter, so each _ stays distinct while
 * still printing as _.
 */
package prolog.ast.terms

import io.Logger

class AnonymousVariable(private val id: Int) : Variable("_$id") {
    companion object {
        private var counter = 0
        fun create() = AnonymousVariable(counter++).also { Logger.debug("Creating anonymous variable: _${it.id}") }
    }

    override fun applySubstitution(subs: Map<Term, Term>) = this
    override fun toString() = "_"
}
