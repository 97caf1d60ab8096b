/*
 * Returns the first element of a parse result list, cast to a Term.
 */
package parser.grammars

import prolog.ast.terms.Term

object TermsGrammarParenthesisOpenClosure : (List<*>) -> Any? {
    override fun invoke(list: List<*>): Any? {
        val (term) = list
        return term as Term
    }
}
