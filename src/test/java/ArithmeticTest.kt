/*
 * Checks the arithmetic built-ins end to end by running queries through answers and comparing each
 * formatted answer; an empty list means the query has no answers.
 */
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ArithmeticTest {
    @Test
    fun `is evaluates with precedence and left associativity`() {
        assertEquals(listOf("X = 14"), answers("X is 2 + 3 * 4."))
        assertEquals(listOf("X = -2"), answers("X is -(3) + 1."))
        // Left associativity gives (5 - 2) - 1 = 2, where grouping to the right would give 5 - (2
        // - 1) = 4.
        assertEquals(listOf("X = 2"), answers("X is 5 - 2 - 1."))
        // Bindings appear in conjunction order, Y from the left goal and then X, because
        // Conjunction yields the left substitution plus the right answer.
        assertEquals(listOf("Y = 4, X = 8"), answers("Y = 4, X is Y * 2."))
        // +(3) evaluates as 0 + 3 through Positive.
        assertEquals(listOf("X = 3"), answers("X is +(3)."))
    }

    @Test
    fun `a query variable named Result does not clash with the evaluation`() {
        assertEquals(listOf("Result = 2, X = 3"), answers("Result = 2, X is Result + 1."))
    }

    @Test
    fun `division is float division, an exact quotient stays an integer`() {
        // 7 % 2 is 1, so Integer.div returns the float 3.5; 6 % 2 is 0, so 6 / 2 stays the integer
        // 3.
        assertEquals(listOf("X = 3.5"), answers("X is 7 / 2."))
        assertEquals(listOf("X = 3"), answers("X is 6 / 2."))
    }

    @Test
    fun `an integer with a float gives a float`() {
        assertEquals(listOf("X = 5.0"), answers("X is 2.5 * 2."))
        assertEquals(listOf("X = 1.5"), answers("X is 1 + 0.5."))
    }

    @Test
    fun `comparison evaluates both sides`() {
        assertEquals(listOf("true"), answers("'=:='(1 + 2, 3)."))
        assertEquals(listOf("true"), answers("'=:='(2, 2.0)."))
        assertEquals(listOf("true"), answers("'=\\='(1, 2)."))
        assertEquals(listOf<String>(), answers("'=\\='(1, 1)."))
    }

    @Test
    fun `succ works both ways and refuses a negative`() {
        assertEquals(listOf("X = 4"), answers("succ(3, X)."))
        assertEquals(listOf("X = 3"), answers("succ(X, 4)."))
        assertEquals(listOf<String>(), answers("succ(X, 0)."))
        assertEquals(listOf("ERROR: Domain error: not_less_than_zero"), answers("succ(-(1), X)."))
    }

    @Test
    fun `plus solves for its unbound argument`() {
        // With two of the three arguments known, relation solves the unbound one, here 5 - 2 = 3.
        assertEquals(listOf("X = 3"), answers("plus(2, X, 5)."))
        assertEquals(listOf("X = 3"), answers("plus(X, 2, 5)."))
        assertEquals(listOf("X = 3"), answers("plus(1, 2, X)."))
        // All three are bound, so answer compares 1 + 2 = 3 with 4 as doubles and yields nothing.
        assertEquals(listOf<String>(), answers("plus(1, 2, 4)."))
        // Two unbound arguments reach the else branch of relation, which comes back as an ERROR
        // answer.
        assertEquals(listOf("ERROR: Arguments are not sufficiently instantiated"), answers("plus(X, Y, 5)."))
    }

    @Test
    fun `between generates and checks`() {
        assertEquals(listOf("X = 1", "X = 2", "X = 3"), answers("between(1, 3, X)."))
        assertEquals(listOf("true"), answers("between(1, 3, 2)."))
        assertEquals(listOf<String>(), answers("between(1, 3, 5)."))
        // limit caps the answers, since the upper bound never ends the sequence.
        assertEquals(listOf("X = 1", "X = 2", "X = 3"), answers("between(1, inf, X).", limit = 3))
    }
}
