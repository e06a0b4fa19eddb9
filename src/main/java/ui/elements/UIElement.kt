package ui.elements

import rainbow.RainbowConsole

/**
 * x and y place the corner on screen; width and height bound the cells.
 */
abstract class UIElement(val x: Int, val y: Int, val width: Int, val height: Int) {

    /**
     * The text of one cell, x and y counted from the element's corner.
     */
    abstract fun getCell(x: Int, y: Int): String

    abstract fun style(x: Int, y: Int): RainbowConsole.Style
}
