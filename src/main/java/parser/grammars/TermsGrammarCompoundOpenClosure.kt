/*
 * Returns the first list element cast to Atom, ignoring any others.
 */
package parser.grammars

import prolog.ast.terms.Atom

object TermsGrammarCompoundOpenClosure : (List<Any?>) -> Any {
    override operator fun invoke(it: List<Any?>): Any {
        val first = it[0]
        return first as Atom
    }
}
