/*
 * Classifies terms, following a variable's bindings through subs; a variable bound to itself
 * counts as unbound.
 */
package prolog.logic

import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.ast.terms.Variable

fun atomic(term: Term, subs: Substitution = mapOf()): Boolean =
    nonvariable(term, subs) && !compound(term, subs)

fun compound(term: Term, subs: Substitution = mapOf()): Boolean {
    val isCompound = term is Structure
    // A variable bound to another term is compound when that binding is, checked recursively.
    val isVariableCompound = term is Variable && subs.containsKey(term) && subs[term]!! !== term && compound(subs[term]!!, subs)

    return isCompound || isVariableCompound
}

fun nonvariable(term: Term, subs: Substitution = mapOf()): Boolean =
    !variable(term, subs)

/**
 * A chain of bindings between variables still counts as a variable.
 */
fun variable(term: Term, subs: Substitution = mapOf()): Boolean =
    term is Variable && !(subs.containsKey(term) && subs[term]!! !== term && !variable(subs[term]!!, subs)) // triple negation
