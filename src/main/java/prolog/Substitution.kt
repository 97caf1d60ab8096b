package prolog

import prolog.ast.terms.Term

/**
 * A mapping of one term onto another, such as a variable onto its value.
 */
abstract class Substitution<From : Term, To : Term>(val from: From, val to: To)
