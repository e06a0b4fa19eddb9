package mapelites.rainbow

import mapelites.core.BehaviourSpace
import ui.elements.LabelledDataSource

/**
 * Shows dimensions d1 (across) and d2 (down) of the map: each cell holds the best fitness among
 * its elites over all other dimensions, scaled to 0..1 between the lowest and highest elite.
 */
class MapEliteUISource(private val d1: Int, private val d2: Int, private val bs: BehaviourSpace) : LabelledDataSource {
    /**
     * Read at construction; elites added later show only after update.
     */
    private var values = read()

    fun width() = bs.dimensions[d1]
    fun height() = bs.dimensions[d2]

    /**
     * Reads the map again; the values stay as they are until then.
     */
    fun update() {
        values = read()
    }

    private fun read(): Array<DoubleArray> {
        // Indexed [x][y]: x runs over d1's bins, y over d2's.
        val grid = Array(width()) { DoubleArray(height()) { noData() } }
        val elites = bs.elites
        if (elites.isEmpty()) return grid
        // When all elites share one fitness, they all draw as max.
        val scale = bs.fitnessScale()
        for ((cell, e) in elites) {
            val v = scale(e.fitness)
            val old = grid[cell[d1]][cell[d2]]
            // The first elite replaces noData; later ones only when higher, giving the best over
            // the other dimensions.
            if (old == noData() || v > old) grid[cell[d1]][cell[d2]] = v
        }
        return grid
    }

    override fun showData(x: Int, y: Int): Double = values[x][y]

    override fun xLabel(): String = bs.names[d1]
    override fun yLabel(): String = bs.names[d2]
}
