/*
 * Packs a parser result holding a String and then a Term into a typed pair, casting the first two
 * elements.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.utils.Tuple2
import prolog.ast.terms.Term

object TermsGrammarOp1100OperandClosure : (List<Any?>) -> Tuple2<String, Term> {
    override operator fun invoke(it: List<Any?>): Tuple2<String, Term> {
        val first = it[0]
        val second = it[1]
        return Tuple2(
            first as String,
            second as Term,
        )
    }
}
