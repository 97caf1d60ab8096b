/*
 * Parses one query typed at the prompt into a Query, using the query grammar.
 */
package parser

import com.github.h0tk3y.betterParse.grammar.Grammar
import com.github.h0tk3y.betterParse.grammar.parseToEnd
import parser.grammars.QueryGrammar
import prolog.builtins.Query

class ReplParser : Parser {
    private val grammar: Grammar<Query> = QueryGrammar() as Grammar<Query>

    override fun parse(input: String): Query {
        // parseToEnd requires the whole input to match, so trailing text causes a parse error
        // instead of being ignored.
        return grammar.parseToEnd(input)
    }
}
