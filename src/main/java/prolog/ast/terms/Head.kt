/*
 * Terms usable as clause heads, each exposing its name/arity functor.
 */
package prolog.ast.terms

interface Head : Term {
    val functor: Functor
}
