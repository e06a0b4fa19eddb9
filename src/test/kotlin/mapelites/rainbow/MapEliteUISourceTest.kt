/*
 * Checks MapEliteUISource on a 2 by 3 by 2 map, with dimension 1 across and dimension 0 down.
 * Cells keep what was read until update, and each shows the fittest elite over the third
 * dimension, scaled between the lowest and highest elite. The graph takes its axis names from the
 * map.
 */
package mapelites.rainbow

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

import mapelites.core.BehaviourSpace
import mapelites.core.Elite
import mapelites.core.binning.Binning
import mapelites.core.binning.LinearBinning
import mapelites.interfaces.Solution
import ui.column
import ui.elements.GraphSourced
import ui.row

class MapEliteUISourceTest {
    private val bs = BehaviourSpace(arrayOf<Binning>(
        LinearBinning(0.0, 2.0, 2), LinearBinning(0.0, 3.0, 3), LinearBinning(0.0, 2.0, 2)))

    private fun add(fitness: Double, vararg behaviours: Double) =
        bs.add(Elite(object : Solution {}, fitness, behaviours, 0))

    @Test
    fun cellsShowTheBestOverOtherDimensionsScaledBetweenTheElites() {
        val source = MapEliteUISource(1, 0, bs)
        assertEquals(3, source.width())
        assertEquals(2, source.height())
        add(2.0, 0.0, 0.0, 0.0)
        // The source read the map while it was empty, and it has not been updated since.
        assertEquals(source.noData(), source.showData(0, 0))
        source.update()
        // One fitness alone draws as max.
        assertEquals(1.0, source.showData(0, 0))
        add(1.0, 0.0, 1.0, 0.0)
        add(3.0, 0.0, 0.0, 1.0)
        add(5.0, 1.0, 2.0, 0.0)
        source.update()
        // Scaling is (f - 1) / 4. Column 0 holds 2.0 and 3.0 over the third dimension, giving 0.5;
        // column 1 holds 1.0, giving 0.0.
        assertEquals(listOf(0.5, 0.0, source.noData()), (0..2).map { source.showData(it, 0) })
        assertEquals(1.0, source.showData(2, 1))
        assertEquals(source.noData(), source.showData(0, 1))
    }

    @Test
    fun theGraphTakesTheNamesOfItsDimensions() {
        bs.names = arrayOf("count same", "avg", "third")
        val graph = GraphSourced(0, 0, 8, 12, MapEliteUISource(1, 0, bs))
        graph.alignOrigin()
        assertEquals("    avg    ", graph.row(1))
        assertEquals("    count same ", graph.column(1))
    }
}
