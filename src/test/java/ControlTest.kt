/*
 * Runs control constructs (conjunction, disjunction, negation, cut, call and reset/shift) as
 * queries against a fixed set of clauses reloaded before each test.
 */
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import parser.ScriptParser
import prolog.ast.Database.Program

class ControlTest {
    @BeforeEach
    fun load() {
        resetProgram()
        // force = true makes these predicates static, as consulted clauses would be.
        Program.load(
            ScriptParser().parse(
                """
                t(1). t(2). t(3).
                u(X) :- t(X), !.
                first(X) :- member(X, [a, b, c]), !.
                v(X) :- t(X), !, fail.
                v(9).
                w(X, Y) :- t(X), !, member(Y, [p, q]).
                d(X) :- (X = 1, ! ; X = 2).
                d(3).
                local(X) :- t(X), call(!).
                r(X) :- shift(ask), X = 5.
                s(X) :- reset(r(X), B, C), call(C).
                """
            ), force = true
        )
    }

    @Test
    fun `true, fail, conjunction, disjunction and negation`() {
        assertEquals(listOf("true"), answers("true."))
        assertEquals(listOf<String>(), answers("fail."))
        assertEquals(listOf<String>(), answers("true, false."))
        assertEquals(listOf("X = 1", "X = 2"), answers("(X = 1 ; X = 2)."))
        assertEquals(listOf("X = 2"), answers("(X = 1 ; X = 2), \\+ X = 1."))
        // Double negation succeeds without keeping the binding of X, so the answer is just true.
        assertEquals(listOf("true"), answers("\\+ \\+ X = 1."))
    }

    @Test
    fun `call, once, ignore and forall`() {
        // Only the text after the last comma is kept, which drops the binding of G.
        assertEquals(listOf("X = a", "X = b"), answers("G = member(X, [a, b]), call(G).").map { it.substringAfterLast(", ") })
        assertEquals(listOf("X = a"), answers("once(member(X, [a, b]))."))
        assertEquals(listOf("true"), answers("ignore(fail)."))
        assertEquals(listOf("true"), answers("forall(member(X, [1, 1]), X = 1)."))
        assertEquals(listOf<String>(), answers("forall(member(X, [1, 2]), X = 1)."))
        assertEquals(listOf("true"), answers("forall(member(X, [1, 2]), \\+ X = 3)."))
    }

    @Test
    fun `a built-in stays a built-in inside call`() {
        assertEquals(listOf("X = 4"), answers("call(succ(3, X))."))
    }

    @Test
    fun `a cut prunes the other clauses and the choices to its left`() {
        assertEquals(listOf("X = a"), answers("first(X)."))
        assertEquals(listOf("X = 1"), answers("u(X)."))
        // The cut after t(X) also prunes the clause v(9), and fail then has nothing left to retry,
        // so v has no answers.
        assertEquals(listOf<String>(), answers("v(X)."))
        assertEquals(listOf("X = a"), answers("member(X, [a, b]), !."))
    }

    @Test
    fun `the goals after a cut still backtrack`() {
        // In t(X), !, member(...) the cut answers first, member's two answers follow, then a bare
        // AppliedCut stops t's other answers; answers drops that cut.
        assertEquals(listOf("X = 1, Y = p", "X = 1, Y = q"), answers("w(X, Y)."))
    }

    @Test
    fun `a cut passes through a disjunction but not out of call`() {
        // The cut in the first branch prunes both the second branch and the clause d(3).
        assertEquals(listOf("X = 1"), answers("d(X)."))
        // call(!) cuts only inside call, so t keeps all three answers.
        assertEquals(listOf("X = 1", "X = 2", "X = 3"), answers("local(X)."))
    }

    @Test
    fun `reset binds the ball and the rest of the goal as the continuation`() {
        var result = listOf<String>()
        assertEquals("after\n", output { result = answers("reset((shift(hello), writeln(after)), Ball, Cont), call(Cont).") })
        assertEquals(listOf("Ball = hello, Cont = writeln(after)"), result)
        assertEquals(listOf("C = 0"), answers("reset(true, B, C)."))
        assertEquals(listOf("B = k, C = true"), answers("reset(shift(k), B, C)."))
    }

    @Test
    fun `a continuation joins the rest of every enclosing conjunction`() {
        // Conjunction wraps the continuation with each enclosing right operand, so C runs write(x)
        // and then write(y).
        assertEquals("xy", output { answers("reset(((shift(a), write(x)), write(y)), B, C), call(C).") })
    }

    @Test
    fun `a shift inside a called predicate binds the caller's variable`() {
        // call(C) runs X = 5 from the body of r, and that binding reaches the caller's Z.
        assertEquals(listOf("Z = 5"), answers("s(Z)."))
    }
}
