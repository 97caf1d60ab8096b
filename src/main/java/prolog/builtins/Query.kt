/*
 * Wraps the REPL's top-level goal and trims each answer's substitution to what the user should
 * see. Only named variables that occur in the query are kept, each resolved fully through that
 * answer's substitution. A cut signal that carries a substitution is trimmed the same way, and
 * other failures pass through unchanged.
 */
package prolog.builtins

import prolog.ast.logic.LogicOperand
import prolog.ast.logic.Satisfiable
import prolog.ast.terms.AnonymousVariable
import prolog.ast.terms.Term
import prolog.ast.terms.Variable
import prolog.flags.AppliedCut
import prolog.logic.applySubstitution
import prolog.logic.occurs

/**
 * A query typed at the REPL. Its answers bind the query's own variables to their values.
 */
class Query(val query: LogicOperand) : Satisfiable {
    override fun satisfy(subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
        query.satisfy(subs).map { answer ->
            when (val failure = answer.exceptionOrNull()) {
                null -> Result.success(bindings(answer.getOrThrow()))
                is AppliedCut -> Result.failure(AppliedCut(failure.subs?.let { bindings(it) }))
                else -> answer
            }
        }

    private fun bindings(subs: Map<Term, Term>): Map<Term, Term> =
        subs.filterKeys { it is Variable && it !is AnonymousVariable && occurs(it, query) }
            .mapValues { applySubstitution(it.value, subs) }

    override fun toString() = query.toString()
}
