/*
 * Parses a query as a body from the term grammar followed by a dot, wrapped in a Query.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.combinators.times
import com.github.h0tk3y.betterParse.combinators.unaryMinus
import com.github.h0tk3y.betterParse.combinators.use
import com.github.h0tk3y.betterParse.parser.Parser
import prolog.ast.logic.LogicOperand
import prolog.builtins.Query

class QueryGrammar : TermsGrammar() {
    /**
     * The dot is required but dropped, and the parsed body is cast to LogicOperand for Query.
     */
    protected val query: Parser<Query> by (body * -dot) use { Query(this as LogicOperand) }

    override val rootParser: Parser<Any> by query
}
