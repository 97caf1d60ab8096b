/*
 * Implements assertz: it instantiates the clause under the current bindings, loads it into the
 * program, and succeeds once without adding bindings.
 */
package prolog.builtins

import prolog.ast.Database.Program
import prolog.ast.logic.Clause
import prolog.ast.terms.Operator
import prolog.logic.applySubstitution

open class AssertZ(val clause: Clause): Operator("assertz", rightOperand = clause) {
    override fun satisfy(subs: Substitution): Sequence<Result<Substitution>>  {
        // Applying the bindings first means the stored clause holds the current variable values.
        val evaluatedClause = clause.applySubstitution(subs) as Clause
        Program.load(listOf(evaluatedClause))
        return sequenceOf(Result.success(mapOf()))
    }
    override fun applySubstitution(subs: Substitution): AssertZ  {
        return AssertZ(clause.applySubstitution(subs) as Clause)
    }
}
