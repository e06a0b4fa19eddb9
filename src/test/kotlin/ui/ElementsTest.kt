/*
 * Tests the UI elements by reading their cells: graph labels under each alignment and without
 * names or values, slider bars with under- and overflow, RectSourced's symbols, and RectElement's
 * cutting. The row and column helpers join getCell across an element's width or down its height.
 */
package ui

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

import ui.elements.DataSource
import ui.elements.GraphSourced
import ui.elements.LabelledDataSource
import ui.elements.RectElement
import ui.elements.RectSourced
import ui.elements.Slider
import ui.elements.UIElement

/**
 * A cell may hold more than one character, so a graph 8 wide gives a row of 11.
 */
fun UIElement.row(y: Int) = (0 until width).joinToString("") { getCell(it, y) }
fun UIElement.column(x: Int) = (0 until height).joinToString("") { getCell(x, it) }

class ElementsTest {
    private val source = object : LabelledDataSource {
        override fun showData(x: Int, y: Int) = 0.5
        override fun xLabel() = "across"
        override fun yLabel() = "down"
        override fun minX() = "0"
        override fun maxX() = "9"
    }

    @Test
    fun graphLabelsFollowTheAlignmentAndFitATallPlot() {
        // 8 wide and 10 tall: the x name gets 8 - 4 cells and is cut, the y name gets 10 - 2.
        val graph = GraphSourced(0, 0, 8, 10, source)
        assertEquals("   0 acro 9", graph.row(1))
        assertEquals("        down ", graph.column(1))
        // Only the y name moves, and alignEnd gives the same column as a new graph.
        graph.alignCenter()
        assertEquals("      down   ", graph.column(1))
        graph.alignOrigin()
        assertEquals("    down     ", graph.column(1))
        graph.alignEnd()
        assertEquals("        down ", graph.column(1))
    }

    @Test
    fun graphDrawsWithoutNamesAndHidesItsValues() {
        val plain = object : DataSource {
            override fun showData(x: Int, y: Int) = 0.5
        }
        assertEquals(" ".repeat(11), GraphSourced(0, 0, 8, 10, plain).row(1))
        val graph = GraphSourced(0, 0, 8, 10, source)
        // Without the 0 and 9 labels, the x name is no longer cut and ends the row.
        graph.showValues = false
        assertEquals("     across", graph.row(1))
    }

    @Test
    fun sliderBarKeepsItsSizeWithUnderAndOverflow() {
        val slider = Slider(0, 0, 10, Slider.HORIZONTAL)
        // Width 10 leaves 8 track cells between the ends, and 0 puts the marker in the first.
        assertEquals("|*·······|", slider.row(0))
        slider.perc = 0.5
        assertEquals("|···*····|", slider.row(0))
        slider.perc = -0.2
        // Out of range, the marker gives way to a + at the end it passed.
        assertEquals("+········|", slider.row(0))
        slider.perc = 1.5
        assertEquals("|········+", slider.row(0))
        val vertical = Slider(0, 0, 4, Slider.VERTICAL)
        vertical.perc = 1.0
        // Height 4 leaves two track cells, and at 1.0 the marker sits in the lower one.
        assertEquals("—·*—", vertical.column(0))
    }

    @Test
    fun sourcedRectShowsMinMaxAndNoDataSymbols() {
        val values = object : DataSource {
            override fun showData(x: Int, y: Int) = doubleArrayOf(0.0, 1.0, noData(), 0.3)[x]
        }
        RectSourced.minSymbol = "-"
        RectSourced.maxSymbol = "+"
        RectSourced.noData = "?"
        RectSourced.defaultSymbol = "o"
        assertEquals("-+?o", RectSourced(0, 0, 4, 1, values).row(0))
        // Every RectSourced shares these symbols, so the defaults go back for later tests, such as
        // the * that TestSumTest looks for.
        RectSourced.minSymbol = "·"
        RectSourced.maxSymbol = "*"
        RectSourced.noData = " "
        RectSourced.defaultSymbol = " "
    }

    @Test
    fun rectCutsItsTextAtWidthAndHeight() {
        val rect = RectElement(0, 0, 4, 3, "hello\nx")
        // hello is cut to 4 characters, and the missing third line is blank.
        assertEquals(listOf("hell", "x   ", "    "), (0..2).map { rect.row(it) })
        rect.update("a\nb\nc\nd")
        assertEquals(listOf("a   ", "b   ", "c   "), (0..2).map { rect.row(it) })
    }
}
