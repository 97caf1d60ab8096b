/*
 * Casts a parse result list's first two elements into a pair of token matches; a list with fewer
 * than two elements throws.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.lexer.TokenMatch
import com.github.h0tk3y.betterParse.utils.Tuple2

object TermsGrammarFunctorNameClosure : (List<*>) -> Any? {
    override fun invoke(list: List<*>): Tuple2<TokenMatch, TokenMatch> {
        val (first, second) = list
        return Tuple2(first as TokenMatch, second as TokenMatch)
    }
}
