/*
 * Extracts the first element of a parse result list as a Term.
 */
package parser.grammars

import prolog.ast.terms.Term

object TermsGrammarParenthesisCloseClosure : (List<*>) -> Any? {
    override fun invoke(list: List<*>): Any? {
        val (term) = list
        return term as Term
    }
}
