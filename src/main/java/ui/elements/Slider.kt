/*
 * Draws a one-cell-thick gauge whose marker follows perc, kept as a prebuilt string that getCell
 * indexes by x or y. Setting perc or calling customise rebuilds the string; orientation picks both
 * the element's shape and the default end symbols.
 */
package ui.elements

import rainbow.RainbowConsole
import kotlin.math.max

class Slider(x: Int, y: Int, private val size: Int, private val orientation: Int
            ) : UIElement(x, y, if (orientation == HORIZONTAL) { size } else { 1 },
        if (orientation == VERTICAL) { size } else { 1 }) {

    private var bar = " ".repeat(size)

    var perc = 0.0
        set(value) {
            field = value
            createBar()
        }

    private var voidSymbol = "·"
    private var markerSymbol = "•"
    private var startSymbol = "•"
    private var endSymbol = "•"

    private var underflowSymbol = "x"
    private var overflowSymbol = "x"

    fun customise(voidSymbol: String, markerSymbol: String, startSymbol: String, endSymbol: String) {
        this.voidSymbol = voidSymbol
        this.markerSymbol = markerSymbol
        this.startSymbol = startSymbol
        this.endSymbol = endSymbol

        createBar()
    }

    fun customise(voidSymbol: String, markerSymbol: String, startSymbol: String, endSymbol: String,
                  underflowSymbol: String, overflowSymbol: String) {
        customise(voidSymbol, markerSymbol, startSymbol, endSymbol)

        this.underflowSymbol = underflowSymbol
        this.overflowSymbol = overflowSymbol

        createBar()
    }

    // Marker slot within the inner width, truncated toward zero: size 12 and perc 0.5 give 10 *
    // 0.5 = 5.
    private fun markerPosition() = ((size - 2) * perc).toInt()

    var style = RainbowConsole.Style.default.copy()

    init {
        if (orientation == HORIZONTAL) {
            customise("·", "*", "|",  "|",  "+",  "+")
        } else {
            customise("·", "*", "—", "—", "+", "+")
        }
        createBar()
    }

    private fun createBar() {
        // Underflow needs a product of -1 or less and overflow one above size - 2, so small
        // excursions past 0 or 1 still draw a normal bar; otherwise the start or end symbol is
        // swapped for the underflow or overflow symbol and no marker is drawn.
        bar = if (markerPosition() < 0) {
            underflowSymbol + voidSymbol.repeat(size - 2) +
                    endSymbol
        } else if (markerPosition() > size - 2) {
            startSymbol + voidSymbol.repeat(size - 2) +
                    overflowSymbol
        } else {
            // Positions 0 and 1 both place the marker at index 1; size 12 with position 5 gives
            // 1+4+1+5+1 = 12 cells.
            startSymbol + voidSymbol.repeat(max(markerPosition() - 1, 0)) +
                    markerSymbol + voidSymbol.repeat(max(size - 2 - max(markerPosition(), 1), 0)) +
                    endSymbol
        }
    }

    // Each symbol fills as many cells as it has characters, so the bar spans exactly size cells
    // only when every symbol is a single character.
    override fun getCell(x: Int, y: Int): String {
        return when (orientation) {
            HORIZONTAL -> {
                bar[x].toString()
            } else -> {
                bar[y].toString()
            }
        }
    }

    override fun style(x: Int, y: Int): RainbowConsole.Style {
        return style
    }

    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1
    }
}
