/*
 * Makes prolog.logic.Substitution usable from builtins under the same name.
 */
package prolog.builtins

typealias Substitution = prolog.logic.Substitution
