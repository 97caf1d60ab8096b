/*
 * Packs a parser result into a pair of a Term and an optional String and Term pair.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.utils.Tuple2
import prolog.ast.terms.Term

object TermsGrammarTerm700Closure : (List<Any?>) -> Tuple2<Term, Tuple2<String, Term>?> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(it: List<Any?>): Tuple2<Term, Tuple2<String, Term>?> {
        val first = it[0]
        val second = it[1]
        // The second part is optional and may be null
        return Tuple2(
            first as Term,
            second as Tuple2<String, Term>?,
        )
    }
}
