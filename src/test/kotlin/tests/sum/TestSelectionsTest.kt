/*
 * Runs the tests.sum main with System.out captured. It checks that main reports UCBSelection,
 * RandomSelection and BestSelection in that order, with three performance values, all in 15..20.
 */
package tests.sum

import java.io.ByteArrayOutputStream
import java.io.PrintStream

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TestSelectionsTest {
    @Test
    fun printsEachMethodWithItsMeanBestFitness() {
        val out = ByteArrayOutputStream()
        val before = System.out
        System.setOut(PrintStream(out, true))
        // The finally puts System.out back even when main throws, so later output is not lost in
        // the buffer.
        try {
            main()
        } finally {
            System.setOut(before)
        }
        val lines = out.toString().lines()
        assertEquals(listOf("UCBSelection", "RandomSelection", "BestSelection"),
            lines.filter { it.startsWith("method: ") }.map { it.removePrefix("method: ") })
        val performance = lines.filter { it.startsWith("performance: ") }.map { it.removePrefix("performance: ").toDouble() }
        assertEquals(3, performance.size)
        // Five values in 0..4 sum to at most 20; a thousand steps come close to it.
        assertTrue(performance.all { it in 15.0..20.0 }, performance.toString())
    }
}
