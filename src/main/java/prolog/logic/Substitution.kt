package prolog.logic

import prolog.ast.terms.Term

/**
 * The bindings of variables to their values.
 */
typealias Substitution = Map<Term, Term>
