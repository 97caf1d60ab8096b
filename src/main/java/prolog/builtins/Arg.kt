package prolog.builtins

import prolog.ast.arithmetic.Integer
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.logic.applySubstitution
import prolog.logic.compound
import prolog.logic.nonvariable
import prolog.logic.unifyLazy
import prolog.logic.variable

/**
 * Class: Arg
 *
 * Purpose: This class represents a predicate in Prolog that will unify the value
 * of its third argument with the nth argument of the second argument.
 *
 * @property arg The index n of the argument of the Prolog term to be unified.
 * @property term The Prolog term whose argument will be unified.
 * @property value The value that will be unified with the nth argument of the
 * second argument.
 */
class Arg(private val arg: Term, private val term: Term, private val value: Term) : Structure(
    "arg",
    arg, term, value
) {
    override fun satisfy(subs: Map<Term, Term>) = sequence {
        // term must be bound before its arguments can be read; an unbound term throws instead of
        // failing.
        if (!nonvariable(term, subs)) throw IllegalArgumentException("Arguments are not sufficiently instantiated")
        if (!compound(term, subs)) throw IllegalArgumentException("Type error: `${Structure::class.simpleName?.lowercase()}' expected, " +
                "found `$term' (${term::class.simpleName?.lowercase()})")
        val t = applySubstitution(term, subs) as Structure
        // With an unbound index, every argument position is tried and arg is bound to its 1-based
        // index, e.g. the second argument gives 2.
        if (variable(arg, subs)) {
            t.arguments.forEachIndexed { index, argument ->
                unifyLazy(value, argument, subs).forEach {
                    if (it.isSuccess) yield(Result.success(it.getOrThrow() + (arg to Integer(index + 1))))
                }
            }
        } else {
            // A bound index that is not an Integer makes this cast throw.
            val a = applySubstitution(arg, subs) as Integer
            if (0 > a.value) throw IllegalArgumentException("Domain error: not_less_than_zero")
            // Index 0 or an index past the arity fails with no result instead of throwing; arity 2
            // with index 3 yields nothing.
            if (0 != a.value && t.arguments.size >= a.value) {
                // The index is 1-based and the list is 0-based.
                val argument = t.arguments[a.value - 1]
                yieldAll(unifyLazy(argument, value, subs))
            }
        }
    }

    override fun applySubstitution(subs: Map<Term, Term>): Arg = Arg(
        arg.applySubstitution(subs),
        term.applySubstitution(subs),
        value.applySubstitution(subs)
    )
}
