/*
 * A property reference to the termNoConjunction parser of a bound TermsGrammar; get() casts the
 * receiver back to TermsGrammar and reads that parser.
 */
package parser.grammars

import kotlin.jvm.internal.PropertyReference0Impl

internal class TermsGrammarTermNoConjunctionReference(receiver: Any) : PropertyReference0Impl(receiver, TermsGrammar::class.java, "termNoConjunction", "getTermNoConjunction()Lcom/github/h0tk3y/betterParse/parser/Parser;", 0) {
    override fun get() = (receiver as TermsGrammar).termNoConjunction
}
