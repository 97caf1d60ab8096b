/*
 * A goal is satisfied by asking the program database to solve it under the current substitution.
 */
package prolog.ast.terms

import prolog.ast.Database
import prolog.ast.logic.LogicOperand

abstract class Goal : LogicOperand(), Term {
    abstract val functor: Functor

    override fun satisfy(subs: Map<Term, Term>) = Database.Program.solve(this, subs)
}
