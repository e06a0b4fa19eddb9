package ui

import java.io.File
import kotlin.io.path.createTempDirectory

import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

import ui.ConsoleUI.UI

/**
 * A saved frame's text without the colour codes.
 */
fun withoutColours(frame: File) = frame.readText().replace(Regex("\u001B\\[[0-9;]*m"), "")

/**
 * Saves the frame drawn last and returns its text without the colour codes.
 */
fun savedFrame(): String {
    // A fresh directory, so single() finds just the file saved here.
    val dir = createTempDirectory().toFile()
    UI.saveFrame(File(dir, "frame-").path)
    return withoutColours(dir.listFiles()!!.single())
}

class ConsoleUITest {
    @Test
    fun saveFrameWritesTheFrameThatWasDrawn() {
        UI.setFrameRate(1000.0)
        val rect = UI.rect(60, 40, 12, 2, "first frame")
        UI.draw()
        // The cursor moves to row 40, column 60: y comes first.
        assertTrue(savedFrame().contains("\u001B[40;60Hfirst frame"))
        rect.update("second")
        UI.draw()
        val frame = savedFrame()
        // A clear-screen code opens each frame.
        assertTrue(frame.startsWith("\u001B[2J"))
        // Padded to the width of 12, then back 12 columns and down one line for the next row.
        assertTrue(frame.contains("second      \u001B[12D\u001B[1B"))
        assertFalse(frame.contains("first frame"))
    }
}
