package prolog.logic

import prolog.ast.arithmetic.Expression
import prolog.ast.arithmetic.Integer
import prolog.ast.arithmetic.Number
import prolog.ast.terms.Term
import prolog.ast.terms.Variable

/**
 * X + Y = Z, solved for whichever one of the three is unbound.
 */
fun plus(x: Expression, y: Expression, z: Expression, subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
    relation(x, y, z, subs, Sum, Difference)

/**
 * X * Y = Z, solved for whichever one of the three is unbound.
 */
fun times(x: Expression, y: Expression, z: Expression, subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> =
    relation(x, y, z, subs, Product, Quotient)

/**
 * Y is the successor of X, both natural numbers.
 */
fun succ(x: Expression, y: Expression, subs: Map<Term, Term>): Sequence<Result<Map<Term, Term>>> {
    val values = listOf(x, y).map { it.simplify(subs).to }
    // succ(X, 4) becomes plus(X, 1, 4), which gives X = 4 - 1 = 3.
    return when {
        // Only Integer values are tested; the error is returned as an answer, not thrown.
        values.any { it is Integer && it.value < 0 } ->
            sequenceOf(Result.failure(IllegalArgumentException("Domain error: not_less_than_zero")))
        // Zero has no natural predecessor, so succ(X, 0) has no answer.
        values[1] == Integer(0) -> emptySequence()
        else -> plus(x, Integer(1), y, subs)
    }
}

/**
 * Binds [variable] to each integer from [low] to [high] in turn.
 */
fun between(low: Integer, high: Integer, variable: Variable): Sequence<Result<Map<Term, Term>>> =
    (low.value..high.value).asSequence().map { Result.success(mapOf(variable to Integer(it))) }

/**
 * True if [integer] lies from [low] to [high].
 */
fun between(low: Integer, high: Integer, integer: Integer): Sequence<Result<Map<Term, Term>>> =
    if (integer.value in low.value..high.value) sequenceOf(Result.success(emptyMap())) else emptySequence()

/**
 * operation(X, Y) = Z, where inverse(Z, Y) = X and inverse(Z, X) = Y for a commutative operation.
 */
private fun relation(
    x: Expression,
    y: Expression,
    z: Expression,
    subs: Map<Term, Term>,
    operation: (Number, Number) -> Number,
    inverse: (Number, Number) -> Number,
): Sequence<Result<Map<Term, Term>>> {
    val (a, b, c) = listOf(x, y, z).map { it.simplify(subs).to }
    return when {
        a is Number && b is Number -> answer(c, operation(a, b))
        // For plus(2, X, 5), b = inverse(5, 2) = 5 - 2 = 3.
        a is Number && c is Number -> answer(b, inverse(c, a))
        b is Number && c is Number -> answer(a, inverse(c, b))
        else -> sequenceOf(Result.failure(IllegalArgumentException("Arguments are not sufficiently instantiated")))
    }
}

/**
 * Numbers compare as doubles, so 3 matches 3.0; unification starts empty, so only the new binding
 * is returned.
 */
private fun answer(term: Term, value: Number): Sequence<Result<Map<Term, Term>>> = when (term) {
    is Number ->
        if (term.value.toDouble() == value.value.toDouble()) sequenceOf(Result.success(emptyMap())) else emptySequence()
    else -> unifyLazy(term, value, emptyMap())
}
