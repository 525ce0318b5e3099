package unnamed

import java.io.File
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class StartTest {
    private fun start(vararg args: String): Triple<Int, String, String> {
        val java = File(System.getProperty("java.home"), "bin/java").path
        val process = ProcessBuilder(listOf(java, "-cp", System.getProperty("java.class.path"), "unnamed.MainKt") + args)
            .start()
        val out = process.inputStream.bufferedReader().readText()
        val err = process.errorStream.bufferedReader().readText()
        return Triple(process.waitFor(), out, err)
    }

    @Test
    fun `the start prints the optimal set of the example graph`() {
        val (status, out, _) = start("examples/graph.txt", "2", "Plain")
        assertEquals(0, status)
        assertTrue(out.startsWith("set: a g\nfarness: 8\ncentrality: 1.0\n"), out)
        assertTrue("checkedSubsets: 45\n" in out, out)
    }

    @Test
    fun `missing arguments and unknown algorithms end with a usage line and status 2`() {
        for (args in listOf(arrayOf("examples/graph.txt", "2"), arrayOf("examples/graph.txt", "two", "Plain"),
            arrayOf("examples/graph.txt", "2", "Fast"))) {
            val (status, out, err) = start(*args)
            assertEquals(2, status)
            assertEquals("", out)
            assertTrue(err.startsWith("usage: "), err)
        }
    }
}
