/*
 * Extends the term grammar with clause syntax, so that a script is one or more clauses, each a
 * rule, headless constraint or fact ended by a dot.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.combinators.oneOrMore
import com.github.h0tk3y.betterParse.combinators.or
import com.github.h0tk3y.betterParse.combinators.times
import com.github.h0tk3y.betterParse.combinators.unaryMinus
import com.github.h0tk3y.betterParse.combinators.use
import com.github.h0tk3y.betterParse.parser.Parser
import prolog.ast.logic.Clause
import prolog.ast.logic.Fact
import prolog.ast.logic.Rule
import prolog.ast.terms.Atom

class LogicGrammar : TermsGrammar() {
    // A headless rule (":- body") gets an empty atom as its head
    protected val constraint: Parser<Rule> by (-neck * body) use { Rule(Atom(""), this) }
    protected val rule: Parser<Rule> by (head * -neck * body) use { Rule(t1, t2) }
    protected val fact: Parser<Fact> by head use { Fact(this) }
    /**
     * Rule is tried before fact because a fact is just a head; once fact matched a rule's head,
     * the dot would meet the neck and the clause would fail.
     */
    protected val clause: Parser<Clause> by (rule or constraint or fact) * -dot
    /**
     * With oneOrMore, input holding no clause fails to parse.
     */
    protected val clauses: Parser<List<Clause>> by oneOrMore(clause)

    override val rootParser: Parser<Any> by clauses
}
