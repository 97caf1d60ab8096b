/*
 * Rule clause whose substitution builds a new rule from the substituted head and body.
 */
package prolog.ast.logic

import prolog.ast.terms.Body
import prolog.ast.terms.Head
import prolog.ast.terms.Term
import prolog.logic.applySubstitution

class Rule(head: Head, body: Body) : Clause(head, body) {
    override fun applySubstitution(subs: Map<Term, Term>): Rule {
        // The casts throw ClassCastException if substitution turns the head or body into another
        // type.
        val newHead = head.applySubstitution(subs) as Head
        val newBody = body.applySubstitution(subs) as Body
        return Rule(newHead, newBody)
    }
}
