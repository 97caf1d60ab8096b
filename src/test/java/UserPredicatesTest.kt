import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test

class UserPredicatesTest {
    @BeforeEach
    fun consult() {
        resetProgram()
        output { answers("consult('src/test/resources/family.pl').") }
    }

    @Test
    fun `a recursive rule gives every answer by backtracking`() {
        assertEquals(
            listOf("bob", "ann", "pat", "jim", "ann", "pat", "jim", "jim"),
            answers("ancestor(X, Y).").map { it.substringAfter("Y = ") }
        )
        assertEquals(listOf("X = pat", "X = tom", "X = bob"), answers("ancestor(X, jim)."))
        assertEquals(listOf<String>(), answers("ancestor(jim, X)."))
    }

    @Test
    fun `an unknown procedure is an error`() {
        assertEquals(listOf("ERROR: Unknown procedure: foo/1"), answers("foo(a)."))
    }
}
