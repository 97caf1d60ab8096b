/*
 * A property reference to the term900 parser of a bound TermsGrammar; get() casts the receiver
 * back and reads it.
 */
package parser.grammars

import kotlin.jvm.internal.PropertyReference0Impl

internal class TermsGrammarTerm900Reference(receiver: Any) : PropertyReference0Impl(receiver, TermsGrammar::class.java, "term900", "getTerm900()Lcom/github/h0tk3y/betterParse/parser/Parser;", 0) {
    override fun get() = (receiver as TermsGrammar).term900
}
