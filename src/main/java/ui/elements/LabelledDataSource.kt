/*
 * Adds axis names and optional range text that GraphSourced shows automatically.
 */
package ui.elements

interface LabelledDataSource : DataSource {
    fun xLabel(): String
    fun yLabel(): String
    fun minX(): String = ""
    fun maxX(): String = ""
    fun minY(): String = ""
    fun maxY(): String = ""
}
