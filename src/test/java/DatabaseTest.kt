/*
 * Exercises assert, retract, consult and dynamic declarations; resetProgram empties the shared
 * predicate map before each test so clauses do not leak between tests.
 */
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class DatabaseTest {
    @BeforeEach
    fun reset() = resetProgram()

    /**
     * Consults the family file, asserting that it succeeds once, and returns what it printed.
     */
    private fun consult() = output { assertEquals(listOf("true"), answers("consult('src/test/resources/family.pl').")) }

    @Test
    fun `asserta puts a clause first, assert and assertz last`() {
        answers("assert(likes(mary, wine)), assertz(likes(john, beer)), asserta(likes(bob, tea)).")
        // Each answer reads "X = name, Y = ..."; index 4 skips "X = " and the first comma ends the
        // name.
        assertEquals(listOf("bob", "mary", "john"), answers("likes(X, Y).").map { it.substring(4, it.indexOf(',')) })
        answers("assert((happy(X) :- likes(X, wine))).")
        assertEquals(listOf("Who = mary"), answers("happy(Who)."))
        assertEquals(listOf("B = likes(X,wine)"), answers("clause(happy(X), B)."))
        assertEquals(listOf<String>(), answers("clause(unknown(X), B)."))
    }

    @Test
    fun `an asserted rule runs the built-ins of its body`() {
        answers("assert((inc(X, Y) :- succ(X, Y))).")
        assertEquals(listOf("Y = 2"), answers("inc(1, Y)."))
    }

    @Test
    fun `retract and retractall remove what was asserted`() {
        answers("assert(likes(mary, wine)), assert(likes(john, beer)).")
        answers("retract(likes(mary, wine)).")
        // Only john remains, since retract removed likes(mary, wine).
        assertEquals(listOf("X = john"), answers("likes(X, beer) ; likes(X, wine)."))
        assertEquals(listOf("true"), answers("retractall(likes(_, _))."))
        assertEquals(listOf<String>(), answers("likes(X, Y)."))
    }

    @Test
    fun `consult loads the file and runs its initialization once loaded`() {
        assertEquals("loaded\n", consult())
        assertEquals(listOf("X = tom"), answers("parent(X, bob)."))
    }

    @Test
    fun `loaded predicates are static unless declared dynamic`() {
        consult()
        // assert on a static predicate throws out of answers, while retract reports the same
        // message as an ERROR answer.
        val error = assertThrows<IllegalArgumentException> { answers("assert(parent(a, b)).") }
        assertEquals("No permission to modify static procedure 'parent/2'", error.message)
        assertEquals(listOf("ERROR: No permission to modify static procedure 'parent/2'"), answers("retract(parent(tom, bob))."))
        answers("assert(counter(1)).")
        // The asserted counter(1) comes after the clause answering X = 0.
        assertEquals(listOf("X = 0", "X = 1"), answers("counter(X)."))
        // Declaring parent/2 dynamic lets the next assert add to the consulted predicate.
        answers("dynamic parent/2.")
        answers("assert(parent(a, b)).")
        assertEquals(listOf("X = a"), answers("parent(X, b)."))
    }

    @Test
    fun `consulting a missing file is an error`() {
        // Exactly one ERROR answer is expected for the missing file.
        assertEquals(1, answers("consult('missing.pl').").filter { it.startsWith("ERROR") }.size)
    }
}
