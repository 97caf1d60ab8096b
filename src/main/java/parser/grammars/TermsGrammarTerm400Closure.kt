/*
 * Casts a parse result to a leading term and its trailing list of operator-name and operand pairs;
 * the list's contents are not checked at runtime.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.utils.Tuple2
import prolog.ast.terms.Term

object TermsGrammarTerm400Closure : (List<*>) -> Any? {
    override fun invoke(list: List<*>): Tuple2<Term, List<Tuple2<String, Term>>> {
        val (term, rest) = list
        return Tuple2(term as Term, rest as List<Tuple2<String, Term>>)
    }
}
