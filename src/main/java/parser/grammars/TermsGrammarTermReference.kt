/*
 * A property reference to the term parser of a bound TermsGrammar; get() casts the receiver back
 * and reads it.
 */
package parser.grammars

import kotlin.jvm.internal.PropertyReference0Impl

internal class TermsGrammarTermReference(receiver: Any) : PropertyReference0Impl(receiver, TermsGrammar::class.java, "term", "getTerm()Lcom/github/h0tk3y/betterParse/parser/Parser;", 0) {
    override fun get() = (receiver as TermsGrammar).term
}
