package prolog.builtins

import prolog.ast.Database
import prolog.ast.logic.Clause
import prolog.ast.terms.Operator
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

/**
 * Class representing the `asserta/1` predicate. Adds a new fact or rule to the Prolog program.
 *
 * @property clause The clause to add to the program.
 */
class AssertA(val clause: Clause): Operator("asserta", rightOperand = clause) {

    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
        // Bindings are applied first so the stored clause holds their current values, not the
        // variables.
        val clause = applySubstitution(this.clause, subs) as Clause
        // Index 0 places the clause at the front of the program
        Database.Program.load(listOf(clause), 0)
        // Succeeds exactly once and adds no bindings.
        return sequenceOf(Result.success(emptyMap()))
    }

    override fun applySubstitution(subs: Map<Term, Term>): AssertA = AssertA(applySubstitution(this.clause, subs) as Clause)
}
