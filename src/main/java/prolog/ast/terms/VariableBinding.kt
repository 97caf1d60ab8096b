/*
 * A substitution that maps one variable to the term bound to it.
 */
package prolog.ast.terms

import prolog.Substitution

class VariableBinding(from: Variable, to: Term) : Substitution<Variable, Term>(from, to)
