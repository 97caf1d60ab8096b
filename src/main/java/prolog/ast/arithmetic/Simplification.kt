package prolog.ast.arithmetic

import prolog.Substitution
import prolog.ast.terms.Term
import prolog.ast.terms.Variable

/**
 * The result of simplifying an expression: [from] evaluates to [to].
 */
class Simplification(from: Expression, to: Term) : Substitution<Expression, Term>(from, to) {
    /** The binding of a variable to its value, or null when [from] is not a variable bound to another term. */
    val mapped: Pair<Term, Term>? = if (from is Variable && from != to) from to to else null
}
