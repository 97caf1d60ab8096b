package prolog.logic

import prolog.ast.arithmetic.Expression
import prolog.ast.arithmetic.Integer
import prolog.ast.arithmetic.Number
import prolog.ast.lists.List
import prolog.ast.logic.Fact
import prolog.ast.terms.Atom
import prolog.ast.terms.Structure
import prolog.ast.terms.Term
import prolog.ast.terms.Variable

// Helper function to apply substitutions to a term
fun applySubstitution(term: Term, subs: Map<Term, Term>): Term = when {
    // Ensure Fact clauses are handled properly
    term is Fact -> term.applySubstitution(subs)

    // Apply substitution to Variables
    variable(term, mapOf()) -> subs[term]?.let { applySubstitution(it, subs) } ?: term // Recursively apply substitution if found

    // The first matching branch wins, so lists are matched here before the atomic and compound
    // checks.
    term is List -> term.applySubstitution(subs)

    // For atomic terms, we directly return them
    atomic(term, subs) -> term

    // For compound terms (Structure), recursively apply substitutions
    compound(term, subs) -> term.applySubstitution(subs)

    // Default case: For terms that don't match above conditions, return the term as is
    else -> term
}

// Expression version to handle arithmetic expressions in Prolog
fun applySubstitution(expr: Expression, subs: Map<Term, Term>): Expression =
    applySubstitution(expr as Term, subs) as Expression

// Helper function to check if a variable occurs within a term (occur check for unification)
fun occurs(variable: Variable, term: Term, subs: Map<Term, Term> = emptyMap()): Boolean = when {
    variable(term, subs) -> term == variable
    term is List.Cons -> occurs(variable, term.head, subs) || occurs(variable, term.tail, subs)
    atomic(term, subs) -> false
    compound(term, subs) -> (term as Structure).arguments.any { occurs(variable, it, subs) }
    else -> false
}

// Main unification function with laziness
fun unifyLazy(term1: Term, term2: Term, subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> = sequence {
    // Bound variables are resolved first, so a variable already in subs is never treated as free
    // by the cases below.
    val t1 = applySubstitution(term1, subs) // Apply current substitutions to term1
    val t2 = applySubstitution(term2, subs) // Apply current substitutions to term2

    // Case 0 must come before the variable cases: for X against X, occurs(X, X) is true, so
    // without it X = X would yield nothing instead of succeeding with no bindings.
    when {
        // Case 0: Equivalent terms
        equivalent(t1, t2, subs) -> yield(Result.success(emptyMap()))

        // Case 1: Unify variable with another term (check occurs condition)
        variable(t1, subs) -> {
            // A failed occurs check yields nothing; an empty sequence is how unifyLazy reports
            // failure.
            if (!occurs(t1 as Variable, t2, subs)) {
                yield(Result.success(mapOf(t1 to t2)))
            }
        }

        // Case 2: Unify variable with another term (check occurs condition)
        variable(t2, subs) -> {
            if (!occurs(t2 as Variable, t1, subs)) {
                yield(Result.success(mapOf(t2 to t1)))
            }
        }

        // Case 3: Unify two compound terms (structures)
        compound(t1, subs) && compound(t2, subs) -> {
            val args1 = (t1 as Structure).arguments
            val args2 = (t2 as Structure).arguments
            // Ensure both structures have the same functor and arity
            if (t1.functor == t2.functor && args1.size == args2.size) {
                // unifyArgs reads args1[0], so it needs at least one argument; two zero-arity
                // structures with the same functor never reach here because Case 0 already matched
                // them.
                yieldAll(unifyArgs(args1, args2, subs))
            }
        }

        // Case 4: unify lists
        ((t1 is List) && (t2 is List)) -> {
            if (equivalent(t1, t2, subs)) {
                yield(Result.success(emptyMap()))
            } else {
                unifyLazy(t1.head, t2.head, subs).forEach { h ->
                    h.getOrNull()?.let { headResult ->
                        if (t1 is List.Empty && t2 is List.Empty) {
                            yield(Result.success(headResult))
                        } else if (t1 is List.Cons && t2 is List.Cons) {
                            // The tail sees the head's bindings through subs + headResult, and
                            // each result merges head and tail bindings.
                            unifyLazy(t1.tail, t2.tail, subs + headResult).forEach { t ->
                                t.getOrNull()?.let { tailResult -> yield(Result.success(headResult + tailResult)) }
                            }
                        }
                    }
                }
            }
        }

        // Case: Any other pair of terms cannot be unified, nothing is yielded
        else -> {
        }
    }
}

// Helper function to unify the arguments of two structures
private fun unifyArgs(args1: kotlin.collections.List<Term>, args2: kotlin.collections.List<Term>, subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> = sequence {
    // Unify the first pair of arguments
    val arg1 = applySubstitution(args1[0], subs)
    val arg2 = applySubstitution(args2[0], subs)

    // Lazily evaluate the unification of the first pair of arguments
    unifyLazy(arg1, arg2, subs).forEach { h ->
        h.getOrNull()?.let { headSubs ->
            val rest1 = args1.drop(1).map { applySubstitution(it, headSubs) }
            // The head's bindings are written into the remaining arguments, so a repeated variable
            // stays consistent: f(X, X) against f(a, b) binds X to a, leaving [a] against [b],
            // which fails.
            val rest2 = args2.drop(1).map { applySubstitution(it, headSubs) }
            // Both argument lists have the same size, checked before unifyArgs is called, so they
            // run out together on the last argument.
            if (rest1.isEmpty() && rest2.isEmpty()) {
                yield(Result.success(headSubs))
            } else if (rest1.isNotEmpty() && rest2.isNotEmpty()) {
                // Recursively unify the remaining arguments lazily
                unifyArgs(rest1, rest2, subs).forEach { t ->
                    t.getOrNull()?.let { tailSubs -> yield(Result.success(headSubs + tailSubs)) }
                }
            }
        }
    }
}

// Main unification function (entry point)
fun unify(term1: Term, term2: Term): Result<Map<Term, Term>> {
    val substitutions = unifyLazy(term1, term2, emptyMap()).iterator()
    // Only the first solution is taken; no solution becomes a failure holding
    // NoSuchElementException.
    return if (substitutions.hasNext()) substitutions.next() else Result.failure(NoSuchElementException())
}

/**
 * Checks structural equality without binding anything: two different unbound variables are not
 * equivalent.
 */
fun equivalent(term1: Term, term2: Term, subs: Map<Term, Term>): Boolean = when {
    // Case 1: Both are atoms
    term1 is Atom && term2 is Atom -> compare(term1, term2, subs) == 0

    // Case 2: Both are structures
    term1 is Structure && term2 is Structure -> {
        if (term1.functor == term2.functor) {
            term1.arguments.zip(term2.arguments).all { (arg1, arg2) ->
                equivalent(arg1, arg2, subs)
            }
        } else false
    }

    // Case 3: Both are integers
    term1 is Integer && term2 is Integer -> compare(term1, term2, subs) == 0

    // Case 4: Both are numbers
    term1 is Number && term2 is Number -> compare(term1, term2, subs) == 0

    // Case 5: Both are variables
    term1 is Variable && term2 is Variable -> term1 == term2

    // Case 6: One is a variable and the other is bound in the substitution map
    term1 is Variable -> {
        // A bound variable is compared through its value in subs.
        if (subs.containsKey(term1)) {
            equivalent(subs[term1]!!, term2, subs)
        } else false
    }
    term2 is Variable -> {
        if (subs.containsKey(term2)) {
            equivalent(subs[term2]!!, term1, subs)
        } else false
    }

    // Case 7: Both are lists
    term1 is List && term2 is List -> {
        if (term1.isEmpty() && term2.isEmpty()) true
        else if (term1.isEmpty() || term2.isEmpty()) false
        else {
            // Neither list is empty at this point, so both are expected to be Cons.
            require(term1 is List.Cons && term2 is List.Cons)
            equivalent(term1.head, term2.head, subs) && equivalent(term1.tail, term2.tail, subs)
        }
    }

    // Default case: terms do not match any considered cases
    else -> false
}


/**
 * Orders terms as Variable < Number < Atom < Structure. Any other kind on either side throws
 * IllegalArgumentException.
 */
fun compare(term1: Term, term2: Term, subs: Map<Term, Term>): Int {
    // Apply substitutions to the terms
    val t1 = applySubstitution(term1, subs)
    val t2 = applySubstitution(term2, subs)

    return when {
        // Case 1: First term is a variable
        t1 is Variable -> {
            when (t2) {
                is Variable -> t1.name.compareTo(t2.name)
                is Number -> -1
                is Atom -> -1
                is Structure -> -1
                else -> throw IllegalArgumentException("Cannot compare $t1 with $t2")
            }
        }

        // Case 2: First term is a number (integer or float)
        t1 is Number -> {
            // Numbers compare as doubles, so Integer 2 against Float 2.0 gives 0.
            when (t2) {
                is Variable -> 1
                is prolog.ast.arithmetic.Integer -> t1.value.toDouble().compareTo(t2.value.toDouble())
                is prolog.ast.arithmetic.Float -> t1.value.toDouble().compareTo(t2.value.toDouble())
                is Atom -> -1
                is Structure -> -1
                else -> throw IllegalArgumentException("Cannot compare $t1 with $t2")
            }
        }

        // Case 3: First term is an atom
        t1 is Atom -> {
            when (t2) {
                is Variable -> 1
                is Number -> 1
                is Atom -> t1.name.compareTo(t2.name)
                is Structure -> -1
                else -> throw IllegalArgumentException("Cannot compare $t1 with $t2")
            }
        }

        // Case 4: First term is a structure
        t1 is Structure -> {
            when (t2) {
                is Variable -> 1
                is Number -> 1
                is Atom -> 1
                is Structure -> {
                    // First compare arity (number of arguments)
                    val arityComparison = t1.arguments.size.compareTo(t2.arguments.size)
                    // Arity is compared before the name, so f(a, b) sorts after g(a) even though
                    // "f" precedes "g".
                    if (arityComparison != 0) return arityComparison

                    // Compare the functors (names of the structures)
                    val functorComparison = t1.name.compareTo(t2.name)
                    if (functorComparison != 0) return functorComparison

                    // Compare arguments of the structures
                    val argsComparison = t1.arguments.zip(t2.arguments).firstOrNull {
                        // Arguments are tested for equivalence without bindings; only the first
                        // differing pair decides the order.
                        !equivalent(it.first, it.second, emptyMap())
                    }

                    if (argsComparison != null) {
                        return compare(argsComparison.first, argsComparison.second, subs)
                    }

                    // Same arity, same name and equivalent arguments.
                    return 0
                }
                else -> throw IllegalArgumentException("Cannot compare $t1 with $t2")
            }
        }

        // Case 5: Default case for unsupported terms
        else -> throw IllegalArgumentException("Cannot compare $t1 with $t2")
    }
}
