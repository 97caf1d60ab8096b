/*
 * Converts a parser result into a pair of a TokenMatch and a Term; a shorter list throws on
 * indexing, and a mismatched element throws on its cast.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.lexer.TokenMatch
import com.github.h0tk3y.betterParse.utils.Tuple2
import prolog.ast.terms.Term

object TermsGrammarNotClosure : (List<Any?>) -> Tuple2<TokenMatch, Term> {
    override operator fun invoke(it: List<Any?>): Tuple2<TokenMatch, Term> {
        val first = it[0]
        val second = it[1]
        return Tuple2(
            first as TokenMatch,
            second as Term,
        )
    }
}
