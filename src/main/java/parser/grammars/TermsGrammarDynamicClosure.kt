/*
 * Turns a parser result into a pair of a TokenMatch and a String, taken from the first two list
 * elements in order.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.lexer.TokenMatch
import com.github.h0tk3y.betterParse.utils.Tuple2

object TermsGrammarDynamicClosure : (List<Any?>) -> Tuple2<TokenMatch, String> {
    override operator fun invoke(it: List<Any?>): Tuple2<TokenMatch, String> {
        val first = it[0]
        val second = it[1]
        return Tuple2(
            first as TokenMatch,
            second as String,
        )
    }
}
