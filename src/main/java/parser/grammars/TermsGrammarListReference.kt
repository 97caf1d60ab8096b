/*
 * A property reference to the list parser of a bound TermsGrammar; get() casts the receiver back
 * and reads it.
 */
package parser.grammars

import kotlin.jvm.internal.PropertyReference0Impl

internal class TermsGrammarListReference(receiver: Any) : PropertyReference0Impl(receiver, TermsGrammar::class.java, "list", "getList()Lcom/github/h0tk3y/betterParse/parser/Parser;", 0) {
    override fun get() = (receiver as TermsGrammar).list
}
