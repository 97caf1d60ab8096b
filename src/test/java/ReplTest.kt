/*
 * Runs the MainKt entry point in a separate JVM, pipes a whole scripted session into its standard
 * input and checks fragments of what it printed. The session helper writes all input and closes
 * the stream, so the REPL reaches end of input. It then reads every byte of output and requires
 * the child to exit within 60 seconds with status 0.
 */
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.concurrent.TimeUnit

class ReplTest {
    /** Types [input] into the REPL started as the jar starts it, in a child JVM; all it printed. */
    private fun session(input: String): String {
        val java = System.getProperty("java.home") + "/bin/java"
        val process = ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "MainKt")
            .redirectErrorStream(true).start()
        // Closing the stream is what ends the session; without it the child would keep waiting for
        // input and readText would never return.
        process.outputStream.use { it.write(input.toByteArray()) }
        // Standard error was merged into this stream, so error messages appear in the returned
        // text too.
        val output = process.inputStream.bufferedReader().readText()
        // waitFor returns false on timeout, which fails the test instead of hanging.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS))
        assertEquals(0, process.exitValue())
        return output
    }

    @Test
    fun `a session answers queries over several lines, takes actions and ends with the input`() {
        val output = session(
            "member(X,\n[a, b]).\nh\nx\n;\n.\n" +
                "foo(.\n" +
                "write(hi), X = 1.\n.\n" +
                "read(T).\nfoo(bar).\na\n" +
                "read(X), X = [A, _].\n[q, r].\na\n" +
                "fail.\n" +
                "true.\n\n"
        )
        // Each fragment only has to occur somewhere in the output, so their order is not checked.
        listOf(
            "Prolog REPL. Type '^D' to quit.\n?- |  X = a",
            "  h   help\nAction?Unknown action: (h for help)\nAction?X = b",
            "Error parsing REPL: Could not parse input",
            "hi\nX = 1",
            "|: T = foo(bar)",
            "|: X = [q, r],\nA = q",
            "?- false.\n?- true.",
        ).forEach { assertTrue(it in output, "missing <$it> in <$output>") }
    }
}
