/*
 * Resets the program and consults a family file before each test, wrapping the consult in output
 * so that what it prints is not checked. Some tests add clauses with ScriptParser and Program.load
 * using force = true, then check the answers. They cover backtracking through a recursive rule,
 * renaming clause variables apart from the query's, bindings that pass through call, anonymous
 * variables and an unknown procedure.
 */
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import parser.ScriptParser
import prolog.ast.Database.Program

class UserPredicatesTest {
    @BeforeEach
    fun consult() {
        resetProgram()
        output { answers("consult('src/test/resources/family.pl').") }
    }

    @Test
    fun `a recursive rule gives every answer by backtracking`() {
        // The expected list gives the order in which backtracking produces solutions, and only the
        // Y part of each answer is compared.
        assertEquals(
            listOf("bob", "ann", "pat", "jim", "ann", "pat", "jim", "jim"),
            answers("ancestor(X, Y).").map { it.substringAfter("Y = ") }
        )
        assertEquals(listOf("X = pat", "X = tom", "X = bob"), answers("ancestor(X, jim)."))
        assertEquals(listOf<String>(), answers("ancestor(jim, X)."))
    }

    @Test
    fun `each level of a recursion has its own body variables`() {
        // The cut stops the second clause from also matching 0, and 5 * 4 * 3 * 2 * 1 gives 120.
        Program.load(ScriptParser().parse("fact(0, 1) :- !.\nfact(N, F) :- N1 is N - 1, fact(N1, F1), F is N * F1."), force = true)
        assertEquals(listOf("F = 120"), answers("fact(5, F)."))
    }

    @Test
    fun `the variables in a clause's lists are renamed apart from the query's`() {
        Program.load(ScriptParser().parse("swap([X, Y], [Y, X])."), force = true)
        // substringAfter removes the query's own Y and X bindings, leaving only R.
        assertEquals(listOf("R = [2, 1]"), answers("swap([Y, X], R), Y = 1, X = 2.").map { it.substringAfter("X = 2, ") })
    }

    @Test
    fun `a goal's variable inside another argument keeps its link to the head`() {
        Program.load(ScriptParser().parse("pair(X, Y) :- X = Y.\nw(G, V) :- call(G), V = 4."), force = true)
        // Binding B to 4 also binds A, because pair unified them through the goal passed to call.
        assertEquals(listOf("B = 4, A = 4"), answers("w(pair(A, B), B)."))
    }

    @Test
    fun `an anonymous variable in a clause's list matches any element`() {
        Program.load(ScriptParser().parse("first([X, _, _], X)."), force = true)
        assertEquals(listOf("X = 1"), answers("first([1, 2, 3], X)."))
    }

    @Test
    fun `an unknown procedure is an error`() {
        // An unknown procedure is reported as an answer string, not as an exception.
        assertEquals(listOf("ERROR: Unknown procedure: foo/1"), answers("foo(a)."))
    }
}
