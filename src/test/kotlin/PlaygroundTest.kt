/*
 * Runs the playground with its frames saved in a temporary directory, then checks for 30 files,
 * every frame caption, and the horizontal slider past both of its ends.
 */
import java.io.File
import kotlin.io.path.createTempDirectory

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

import ui.withoutColours

class PlaygroundTest {
    @Test
    fun savesEachFrameItDraws() {
        val dir = createTempDirectory().toFile()
        JavaPlayground.main(arrayOf(File(dir, "frame-").path))
        val frames = dir.listFiles()!!.map { withoutColours(it) }
        assertEquals(30, frames.size)
        for (n in 1..30) assertTrue(frames.any { it.contains("frame $n of 30") })
        // Twenty cells leave 18 track cells between the two ends.
        assertTrue(frames.any { it.contains("|··················+") })
        assertTrue(frames.any { it.contains("+··················|") })
    }
}
