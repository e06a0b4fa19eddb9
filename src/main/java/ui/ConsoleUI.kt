/*
 * Draws registered text elements on an ANSI terminal at a capped frame rate, driven through the UI
 * singleton. Each UI factory creates an element, appends it to the shared list and returns it for
 * later updates. UI.draw clears the screen, moves the cursor to each element in insertion order
 * and prints its styled cells. Meanwhile RainbowConsole is redirected to frameStream, so saveFrame
 * can write the frame to a numbered file.
 */
package ui

import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.PrintStream

import kotlin.math.max

import rainbow.RainbowConsole

import time.MilliTimer
import time.Timer

import ui.elements.DataSource
import ui.elements.GraphSourced
import ui.elements.RectElement
import ui.elements.RectSourced
import ui.elements.Slider
import ui.elements.UIElement

class ConsoleUI {
    private val uiElements = ArrayList<UIElement>()
    /**
     * Target frames per second: draw sleeps so that frames start no faster than 1000/fps ms apart.
     */
    private var fps = 10.0
    private var frameCount = 0
    private val frameData = ByteArrayOutputStream()
    private val frameStream = PrintStream(frameData, true, "utf-8")

    private val timer: Timer = MilliTimer()


    private fun setFps(value: Double) {
        // Non-positive rates are ignored, which keeps 1000/fps in draw finite and positive.
        if (value > 0) {
            fps = value
        }
    }

    private fun saveFrame(path: String) {
        // The file name appends the frame counter, e.g. path "out/f" after 3 frames gives
        // out/f3.txt.
        FileOutputStream("$path$frameCount.txt").use { frameData.writeTo(it) }
    }

    private fun add(e: UIElement) {
        uiElements.add(e)
    }

    private fun moveTo(x: Int, y: Int) {
        // ANSI cursor positioning takes the row first, then the column.
        print("\u001b[$y;${x}H")
    }

    /**
     * redraw all ui elements
     */
    private fun draw() {
        frameData.reset()
        RainbowConsole.redirect(frameStream)
        var lastRow = 0
        timer.stop()
        // Waits out the rest of the frame budget since the timer restarted at the end of the
        // previous draw: at 10 fps with 30 ms used, it sleeps 70 ms.
        val waitTime = max(0.0, (1000 / fps) - timer.millis())
        Thread.sleep(waitTime.toLong())
        RainbowConsole.enable()
        resetCursor()

        for (e in uiElements) {
            moveTo(e.x, e.y)
            draw(e)
            lastRow = max(lastRow, e.y + e.height + 1)
        }

        moveTo(0, lastRow)
        RainbowConsole.disable()
        RainbowConsole.stopRedirection(frameStream)
        timer.start()
        frameCount++
    }

    /**
     * draw a single ui element
     */
    private fun draw(e: UIElement) {
        val rc = RainbowConsole.rc
        for (j in 0 until e.height) {
            for (i in 0 until e.width) {
                var content = e.getCell(i, j)
                // Each cell should advance the cursor by one column, so extra counts surplus
                // characters, measured before newlines are stripped.
                val extra = content.length - 1
                content = content.replace("\n", "")
                rc.style(e.style(i, j))
                print(content)
                rc.style(RainbowConsole.Style.default)
                // Steps back over the surplus, blanks it and steps back again, so "ab" leaves "a"
                // visible with the cursor one column on; empty content gives extra -1 and moves
                // right one.
                moveHorizontally(-extra)
                if (extra > 0) {
                    print(" ".repeat(extra))
                    moveHorizontally(-extra)
                }
            }
            // Returns to the element's left edge on the next row, relying on the net one-column
            // step per cell.
            left(e.width)
            down(1)
        }
    }

    private fun moveHorizontally(times: Int) {
        // Zero is skipped because ANSI treats a zero cursor count as one.
        if (times != 0) {
            if (times < 0)
                left(-times)
            else
                right(times)
        }
    }

    private fun moveVertically(times: Int) {
        if (times < 0)
            up(-times)
        else
            down(times)
    }

    private fun resetCursor() {
        print("\u001b[2J")
        print("\u001b[0;0H")
    }

    private fun up(times: Int) {
        print("\u001b[${times}A")
    }

    private fun down(times: Int) {
        print("\u001b[${times}B")
    }

    private fun right(times: Int) {
        print("\u001b[${times}C")
    }

    private fun left(times: Int) {
        print("\u001b[${times}D")
    }

    object UI {
        /**
         * Draw all uiElements on the screen
         */
        fun draw() {
            console.draw()
        }

        private val console = ConsoleUI()
        /**
         * Set the console refresh rate
         */
        fun setFrameRate(fps: Double) {
            console.setFps(fps)
        }

        fun saveFrame(path: String) {
            console.saveFrame(path)
        }

        fun rect(x: Int, y: Int, width: Int, height: Int, data: String): RectElement {
            val el = RectElement(x, y, width, height, data)
            console.add(el)
            return el
        }

        fun sourcedRect(x: Int, y: Int, width: Int, height: Int, data: DataSource): RectSourced {
            val el = RectSourced(x, y, width, height, data)
            console.add(el)
            return el
        }

        fun sourcedGraph(x: Int, y: Int, width: Int, height: Int, data: DataSource): GraphSourced {
            val el = GraphSourced(x, y, width, height, data)
            console.add(el)
            return el
        }


        fun slider(x: Int, y: Int, size: Int, orientation: Int): Slider {
            val el = Slider(x, y, size, orientation)
            console.add(el)
            return el
        }


    }
}
