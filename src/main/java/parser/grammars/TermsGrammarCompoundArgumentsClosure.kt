/*
 * Repacks an untyped parser result into a typed pair of an Atom and a Separated sequence of Term
 * values whose separators are TokenMatch values.
 */
package parser.grammars

import com.github.h0tk3y.betterParse.combinators.Separated
import com.github.h0tk3y.betterParse.lexer.TokenMatch
import com.github.h0tk3y.betterParse.utils.Tuple2
import prolog.ast.terms.Atom
import prolog.ast.terms.Term

object TermsGrammarCompoundArgumentsClosure : (List<Any?>) -> Tuple2<Atom, Separated<Term, TokenMatch>> {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(it: List<Any?>): Tuple2<Atom, Separated<Term, TokenMatch>> {
        val first = it[0]
        val second = it[1]
        // Both elements must exist; a shorter list throws on indexing, while extra elements are
        // ignored.
        return Tuple2(
            first as Atom,
            second as Separated<Term, TokenMatch>,
        )
    }
}
