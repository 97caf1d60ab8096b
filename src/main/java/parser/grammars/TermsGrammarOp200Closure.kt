/*
 * Pairs an operator token match with its operand term, taken from the first two elements of a
 * parse result list.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.lexer.TokenMatch
import com.github.h0tk3y.betterParse.utils.Tuple2
import prolog.ast.terms.Term

object TermsGrammarOp200Closure : (List<*>) -> Any? {
    override fun invoke(list: List<*>): Tuple2<TokenMatch, Term> {
        val (match, term) = list
        return Tuple2(match as TokenMatch, term as Term)
    }
}
