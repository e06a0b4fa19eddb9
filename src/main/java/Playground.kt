import ui.ConsoleUI.UI
import ui.elements.LabelledDataSource
import ui.elements.Slider

/**
 * The console UI's own start: a few elements, animated for a fixed number of frames.
 */
class Playground {
    companion object {
        private const val frames = 30

        /**
         * Saves each frame as framesPath plus the frame number when framesPath is given.
         */
        fun main(framesPath: String?) {
            val source = Waves()
            UI.setFrameRate(15.0)
            // Two lines tall: the title and the status line written each frame.
            val text = UI.rect(0, 0, 40, 2, "")
            UI.sourcedRect(0, 3, 20, 8, source)
            UI.sourcedGraph(22, 3, 20, 8, source)
            val horizontal = UI.slider(0, 15, 20, Slider.HORIZONTAL)
            val vertical = UI.slider(46, 3, 11, Slider.VERTICAL)

            for (frame in 0 until frames) {
                source.frame = frame
                // Runs from -0.2 to 1.2, so both sliders under- and overflow.
                val perc = frame * 1.4 / (frames - 1) - 0.2
                horizontal.perc = perc
                vertical.perc = perc
                text.update("Playground\nframe ${frame + 1} of $frames, slider at ${"%.2f".format(perc)}")
                UI.draw()
                // Saved after drawing, so each file holds the frame just drawn; 30 frames give 30
                // files.
                if (framesPath != null) UI.saveFrame(framesPath)
            }
        }
    }

    /**
     * Values in 0..1 that move with the frame, with some cells at min, max and noData.
     */
    private class Waves : LabelledDataSource {
        var frame = 0

        override fun showData(x: Int, y: Int): Double {
            // Coordinates and frame are non-negative, so the remainder is 0..6; x 2, y 3, frame 4
            // gives 2, which is noData.
            return when ((x + y + frame) % 7) {
                0 -> min()
                1 -> max()
                2 -> noData()
                else -> ((x * y + frame) % 10) / 10.0
            }
        }

        override fun xLabel() = "x"
        override fun yLabel() = "y"
    }
}
