/*
 * Tests RainbowConsole's escape output and its redirection of System.out. Each printed text
 * follows the console's colour and style sequences and ends with the 0m reset.
 */
package rainbow

import java.io.ByteArrayOutputStream
import java.io.PrintStream

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RainbowConsoleTest {
    private val esc = "\u001B["

    // As Kotlin's print() passes it: print(String) is PrintStream's own and writes plain text.
    private fun text(s: String): Any = s

    @Test
    fun printsColoursAndStylesToItsStreamWithNoRedirect() {
        val out = ByteArrayOutputStream()
        val console = RainbowConsole(PrintStream(out, true))
        // 300 is no 256-colour index and "9" no style, so both are left out.
        console.txC(1).bgC(2).txC(300).txS("1", "9", "4").print(text("hi"))
        // The order is text colour, background, then each style as given, then the text and the
        // reset.
        assertEquals("${esc}38;5;1m${esc}48;5;2m${esc}1m${esc}4mhi${esc}0m", out.toString())
    }

    @Test
    fun inlineEscapesApplyEveryLetterOfAStyleGroup() {
        val out = ByteArrayOutputStream()
        val console = RainbowConsole(PrintStream(out, true))
        console.print(text("a!#t12;sBU!#b!#r!#c !# d"))
        // The colour pair written before text that sets no group, and again after !#r.
        val default = "${esc}38;5;40m${esc}48;5;16m"
        // !#t12;sBU gives text colour 12 with styles B and U as 1m and 4m, while a !# followed by
        // a space stays as text.
        assertEquals(default + "a${esc}38;5;12m${esc}48;5;16m${esc}1m${esc}4mb" + default + "c !# d${esc}0m",
            out.toString())
    }

    @Test
    fun redirectWritesToTheStreamWithOrWithoutStdout() {
        val alone = ByteArrayOutputStream()
        val synced = ByteArrayOutputStream()
        val before = System.out
        val aloneStream = PrintStream(alone, true)
        // This first stream stays in place after the second redirect, so it receives both lines.
        RainbowConsole.redirect(aloneStream, false)
        RainbowConsole.enable()
        assertTrue(System.out === RainbowConsole.rc)
        println("first")
        val syncedStream = PrintStream(synced, true)
        RainbowConsole.redirect(syncedStream)
        println("second")
        RainbowConsole.disable()
        RainbowConsole.stopRedirection(aloneStream)
        RainbowConsole.stopRedirection(syncedStream)
        assertTrue(System.out === RainbowConsole.rc.stdout)
        // Puts back the stream the test began with, since disabling leaves rc.stdout in
        // System.out.
        System.setOut(before)
        assertTrue(alone.toString().contains("first") && alone.toString().contains("second"))
        assertFalse(synced.toString().contains("first"))
        assertTrue(synced.toString().contains("second"))
    }
}
