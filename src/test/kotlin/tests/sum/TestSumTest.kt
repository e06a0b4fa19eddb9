/*
 * Runs TestSum.main to its end and saves the last drawn frame without colour codes. It then checks
 * for the avg axis name, the final iteration line, more than ten filled cells, a max symbol and a
 * best fitness of 19.0.
 */
package tests.sum

import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

import ui.ConsoleUI.UI
import ui.savedFrame

class TestSumTest {
    @Test
    fun drawsTheMapAndTheSummaryToTheEnd() {
        UI.setFrameRate(1000.0)
        TestSum.main()
        val frame = savedFrame()
        assertTrue(frame.contains(" avg "))
        assertTrue(frame.contains("iteration 3000 of 3000"))
        val filled = Regex("cells (\\d+) of 450 filled").find(frame)!!.groupValues[1].toInt()
        assertTrue(filled > 10, frame)
        // The fittest cell draws with the max symbol.
        assertTrue(frame.contains("*"))
        assertTrue(frame.contains("best fitness 19.0"))
    }
}
