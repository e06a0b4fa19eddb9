/*
 * Wraps a sourced rectangle in a three-cell margin, drawing an x-axis label on row 1 and a y-axis
 * label down column 1, each optionally framed by min and max value strings. Every change to
 * labels, values, alignment or showValues rebuilds both compiled strings through prepareLabels, so
 * getCell only indexes precomputed text. Plot cells are shifted by the margin and handed to
 * RectSourced for symbol and style.
 */
package ui.elements

import rainbow.RainbowConsole
import kotlin.math.max
import kotlin.math.min

open class GraphSourced(x: Int, y: Int, width: Int, height: Int, source: DataSource
            ) : RectSourced(x, y, width + padding, height + padding,source) {


    private var xLabel = ""
    private var xMin = ""
    private var xMax = ""
    private var yLabel = ""
    private var yMin = ""
    private var yMax = ""

    var showValues = true
        set(value) {
            field = value
            prepareLabels()
        }

    /**
     * With values shown, the name gets what remains after both values and two spaces: size 13 with
     * min "0" and max "9" gives labelSize 10, name width 6, and "0 " + six-cell name + " 9". If
     * the values alone overflow, the name shrinks to zero and the string grows past labelSize, so
     * it is never shorter than the plot side.
     */
    protected fun buildLabelString(label: String, minVal: String, maxVal: String, size: Int): String {
        // Width and height here already include padding, so this recovers the plot's side.
        val labelSize = max(0,size - padding)
        val nameSize = if (showValues) {
            max(0, labelSize - minVal.length - maxVal.length - 2 )
        } else {
            labelSize
        }

        var compiledLabel = label.substring(0 until min(nameSize, label.length))
        if (compiledLabel.length < nameSize) {
            val whites = nameSize - compiledLabel.length
            // C puts the odd extra space after the name, O pads after it, and any other value,
            // including the default L, pads before it.
            when (alignment) {
                "C" -> compiledLabel = " ".repeat(whites / 2) + compiledLabel + " ".repeat(whites - whites / 2)
                "O" -> compiledLabel += " ".repeat(whites)
                else -> compiledLabel = " ".repeat(whites) + compiledLabel
            }
        }

        // Hidden values, or zero label space, leave the values out.
        if (showValues && labelSize > 0) {
            compiledLabel = minVal + ' ' + compiledLabel + ' ' + maxVal
        }

        return compiledLabel
    }

    fun setLabels(x: String, y: String) {
        xLabel = x
        yLabel = y

        prepareLabels()
    }

    fun setValues(xMin: String, xMax: String, yMin: String, yMax: String) {
        // The showValues setter rebuilds with the old values, so the rebuild below is the one that
        // picks up the new ones.
        showValues = true

        this.xMin = xMin
        this.yMin = yMin
        this.xMax = xMax
        this.yMax = yMax

        prepareLabels()
    }

    private var xLabelCompiled = ""
    private var yLabelCompiled = ""

    private fun prepareLabels() {
        xLabelCompiled = buildLabelString(xLabel, xMin, xMax, width)
        yLabelCompiled = buildLabelString(yLabel, yMin, yMax, height)
    }

    private val voidCell = " "
    private var alignment = "L"

    /**
     * Every other margin cell, including the corner and the rows and columns at 0 and 2, stays
     * blank.
     */
    override fun getCell(x: Int, y: Int): String {
        return when {
            (x >= padding && y >= padding) -> super.getCell(x - padding, y - padding)
            (x == padding - 2 && y >= padding) -> yLabelPrint(y)
            (x >= padding && y == padding - 2) -> xLabelPrint(x)
            else -> voidCell
        }
    }

    private fun xLabelPrint(x: Int): String {
        return xLabelCompiled[x - padding].toString()
    }

    private fun yLabelPrint(y: Int): String {
        return yLabelCompiled[y - padding].toString()
    }

    fun alignCenter() {
        alignment = "C"
        setLabels(xLabel, yLabel)
    }

    fun alignEnd() {
        alignment = "E"
        setLabels(xLabel, yLabel)
    }

    fun alignOrigin() {
        alignment = "O"
        setLabels(xLabel, yLabel)
    }

    // Labelled sources provide their own axis labels and value ranges
    init {
        // Runs after the fields and alignment declared above are initialised, which
        // buildLabelString needs; a plain source gets all-space labels as wide as the plot.
        if (source is LabelledDataSource) {
            setLabels(source.xLabel(), source.yLabel())
            setValues(source.minX(), source.maxX(), source.minY(), source.maxY())
        } else {
            prepareLabels()
        }
    }

    var labelStyle = RainbowConsole.Style.default.copy()

    override fun style(x: Int, y: Int): RainbowConsole.Style {
        return when {
            (x >= padding && y >= padding) -> super.style(x - padding, y - padding)
            (x == padding - 2 && y >= padding) -> labelStyle
            (x >= padding && y == padding - 2) -> labelStyle
            else -> RainbowConsole.Style.default
        }
    }

    companion object {
        private const val padding = 2 + 1
    }
}
