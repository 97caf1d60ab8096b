/*
 * Returns the first element of a parse result list as separated terms and token separators; the
 * generic type arguments are not checked at runtime.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.combinators.Separated
import com.github.h0tk3y.betterParse.lexer.TokenMatch
import prolog.ast.terms.Term

object TermsGrammarListCloseClosure : (List<*>) -> Any? {
    override fun invoke(list: List<*>): Any? {
        val (separated) = list
        return separated as Separated<Term, TokenMatch>
    }
}
