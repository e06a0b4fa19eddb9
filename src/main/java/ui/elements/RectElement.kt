package ui.elements

import rainbow.RainbowConsole

/**
 * Shows its text line by line; what runs past the width or height is cut off.
 */
class RectElement(x: Int, y: Int, width: Int, height: Int, data: String
        ) : UIElement(x, y, width, height) {

    /**
     * An empty text splits into one empty line, shown as blanks.
     */
    private var lines = data.split("\n")

    fun update(text: String) {
        lines = text.split("\n")
    }

    override fun getCell(x: Int, y: Int): String {
        val line = lines.getOrNull(y) ?: return " "
        // One character per cell; past a line's end, a space.
        return line.getOrNull(x)?.toString() ?: " "
    }

    override fun style(x: Int, y: Int): RainbowConsole.Style {
        return RainbowConsole.Style.default
    }
}
