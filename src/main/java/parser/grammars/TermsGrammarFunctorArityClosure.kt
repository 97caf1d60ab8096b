/*
 * Converts a three-element parser result into a typed triple of two TokenMatch values and an
 * Integer.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.lexer.TokenMatch
import com.github.h0tk3y.betterParse.utils.Tuple3
import prolog.ast.arithmetic.Integer

object TermsGrammarFunctorArityClosure : (List<Any?>) -> Tuple3<TokenMatch, TokenMatch, Integer> {
    override operator fun invoke(it: List<Any?>): Tuple3<TokenMatch, TokenMatch, Integer> {
        val first = it[0]
        val second = it[1]
        val third = it[2]
        return Tuple3(
            first as TokenMatch,
            second as TokenMatch,
            third as Integer,
        )
    }
}
