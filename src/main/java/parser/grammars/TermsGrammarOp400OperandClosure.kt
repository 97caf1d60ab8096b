/*
 * Casts a parse result's first two elements into a pair of an operator name string and its operand
 * term.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.utils.Tuple2
import prolog.ast.terms.Term

object TermsGrammarOp400OperandClosure : (List<*>) -> Any? {
    override fun invoke(list: List<*>): Tuple2<String, Term> {
        val (name, term) = list
        return Tuple2(name as String, term as Term)
    }
}
