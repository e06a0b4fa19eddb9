/*
 * Renders each cell from a DataSource value, picking symbol and style by exact equality with the
 * source's min, max and noData values, tested in that order. All symbols and styles live in the
 * companion object, so changing one affects every instance.
 */
package ui.elements

import rainbow.RC
import rainbow.RainbowConsole

open class RectSourced(x: Int, y: Int, width: Int, height: Int,
                       private var source: DataSource
        ) : UIElement(x, y, width, height) {

    companion object {
        var minSymbol = "·"
        var maxSymbol = "*"
        var defaultSymbol = " "
        var noData = " "
        var style = RainbowConsole.Style.default.copy()
        var minStyle: RainbowConsole.Style? = null
        var maxStyle: RainbowConsole.Style? = null
        var noDataStyle: RainbowConsole.Style? = null

        init {
            // Only noDataStyle gets a default; null min and max styles fall back to the
            // value-coloured shared style.
            noDataStyle = RainbowConsole.Style.default.copy()
            (noDataStyle as RainbowConsole.Style).bgC = RC.Grey.MID.toString()
        }
    }

    fun updateSource(newSource: DataSource) {
        source = newSource
    }

    override fun style(x: Int, y: Int): RainbowConsole.Style {

        val rc = RainbowConsole.rc
        // The shared style object is mutated on every call, so any returned fallback reflects only
        // the most recently styled cell.
        style.bgC = rc.g(source.showData(x, y)).toString()

        return when (source.showData(x, y)) {
            source.min() -> {
                minStyle ?: style
            }
            source.max() -> {
                maxStyle ?: style
            }
            source.noData() -> {
                noDataStyle ?: style
            }
            else -> {
                style
            }
        }
    }

    override fun getCell(x: Int, y: Int): String {
        return when (source.showData(x, y)) {
            source.min() -> minSymbol
            source.max() -> maxSymbol
            source.noData() -> noData
            else -> defaultSymbol
        }
    }
}
