package prolog.builtins

import prolog.ast.arithmetic.Integer
import prolog.ast.logic.Clause
import prolog.ast.terms.Atom
import prolog.ast.terms.Functor

/**
 * Class [Assert] is a subclass of [AssertZ] that represents the `assert/1` predicate in Prolog.
 *
 * @property functor The functor for the `assert/1` predicate.
 */
class Assert(clause: Clause) : AssertZ(clause) {
    override val functor = Functor(Atom("assert"), Integer(1))
}
