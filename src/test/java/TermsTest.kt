/*
 * Checks built-in predicates through answers, which runs a query and gives one string per
 * solution, or an empty list when the query fails. The tests cover unification and identity, type
 * checks, building and taking apart terms, member and append in several modes, and what write
 * prints. Errors from badly instantiated goals arrive as exceptions rather than as answers.
 */
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import prolog.ast.terms.Variable
import prolog.logic.compound

class TermsTest {
    @Test
    fun `unification and identity`() {
        assertEquals(listOf("true"), answers("a \\= b."))
        assertEquals(listOf<String>(), answers("f(X) \\= f(1)."))
        assertEquals(listOf("true"), answers("f(a) == f(a)."))
        assertEquals(listOf<String>(), answers("X == Y."))
        assertEquals(listOf("true"), answers("X \\== Y."))
        assertEquals(listOf<String>(), answers("1 = 2.0."))
    }

    @Test
    fun `a binding reaches the variable that another is bound to`() {
        assertEquals(listOf("X = 1, Y = 1"), answers("X = Y, X = 1."))
        assertEquals(listOf("L = [1, 2], X = 1"), answers("L = [X, 2], X = 1."))
        // No answer here means a variable cannot be bound to a list that contains itself.
        assertEquals(listOf<String>(), answers("X = [X]."))
    }

    @Test
    fun `type checks`() {
        listOf("var(X).", "nonvar(foo).", "atomic(foo).", "compound(f(x)).", "X = a, atomic(X).")
            .forEach { assertEquals(1, answers(it).size, it) }
        listOf("var(a).", "nonvar(X).", "atomic(f(x)).", "compound(foo).", "X = a, var(X).")
            .forEach { assertEquals(0, answers(it).size, it) }
        // Calls compound directly with a substitution that binds X to itself; the variable still
        // does not count as compound.
        assertEquals(false, compound(Variable("X"), mapOf(Variable("X") to Variable("X"))))
    }

    @Test
    fun `functor, arg, univ and numbervars`() {
        assertEquals(listOf("N = foo, A = 2"), answers("functor(foo(a, b), N, A)."))
        // A term built by functor has fresh arguments, printed as underscores with no space after
        // the comma, unlike lists.
        assertEquals(listOf("T = foo(_,_)"), answers("functor(T, foo, 2)."))
        assertEquals(listOf("X = b"), answers("arg(2, foo(a, b), X)."))
        assertEquals(listOf("L = [foo, a, b]"), answers("foo(a, b) =.. L."))
        assertEquals(listOf("T = bar(1,2)"), answers("T =.. [bar, 1, 2]."))
        // Counting starts at 0, so X gets 0 and Y gets 1, and E is the next free number, 2.
        assertEquals(listOf("X = X@0, Y = Y@1, E = 2"), answers("numbervars(f(X, Y), 0, E)."))
    }

    @Test
    fun `inspecting an unbound term is an error`() {
        listOf("arg(1, X, Y).", "X =.. Y.").forEach {
            // runCatching keeps the exception thrown by answers so its message can be compared.
            val error = runCatching { answers(it) }.exceptionOrNull()
            assertEquals("Arguments are not sufficiently instantiated", error?.message, it)
        }
    }

    @Test
    fun `member and append in their usual modes`() {
        assertEquals(listOf("X = a", "X = b", "X = c"), answers("member(X, [a, b, c])."))
        assertEquals(listOf<String>(), answers("member(d, [a, b, c])."))
        assertEquals(listOf("X = [1, 2, 3]"), answers("append([1, 2], [3], X)."))
        assertEquals(listOf("X = [1, 2]"), answers("append(X, [3], [1, 2, 3])."))
        assertEquals(
            listOf("X = [], Y = [1, 2]", "X = [1], Y = [2]", "X = [1, 2], Y = []"),
            answers("append(X, Y, [1, 2]).")
        )
    }

    @Test
    fun `append splits a bound list when the first list is partly known`() {
        assertEquals(listOf("H = 1, T = [2, 3]"), answers("append([H], T, [1, 2, 3])."))
    }

    @Test
    fun `append with an unbound tail or unbound first and third lists`() {
        // T stays unbound until L is bound after append, and the answer still shows T = [2].
        assertEquals(listOf("L = [1, 2], T = [2]"), answers("append([1], T, L), L = [1, 2]."))
        // The limit stops after two answers, since this query keeps producing longer lists on
        // backtracking.
        assertEquals(listOf("A = [], P = [x]", "A = [_], P = [_, x]"), answers("append(A, [x], P).", limit = 2))
    }

    @Test
    fun `write, nl and writeln`() {
        // output returns what the block printed, so this compares the text and not the answers.
        assertEquals("hello\nworld\n", output { answers("write(hello), nl, writeln(world).") })
        assertEquals("a", output { answers("X = a, write(X).") })
    }
}
