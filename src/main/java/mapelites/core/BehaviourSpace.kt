package mapelites.core

import mapelites.core.binning.Binning

/**
 * The map of elites: each cell keeps the fittest solution whose behaviours fall in it.
 */
class BehaviourSpace(private val binnings: Array<Binning>) {
    val dimensions = IntArray(binnings.size) { binnings[it].bins }
    var names = Array(binnings.size) { "d$it" }

    /**
     * List keys compare by content, so a freshly built cell list finds its elite.
     */
    private val cells = HashMap<List<Int>, Elite>()

    /**
     * The elites by their cell, one bin index per dimension.
     */
    val elites: Map<List<Int>, Elite> get() = cells

    /**
     * Null on an empty map.
     */
    val best: Elite? get() = cells.values.maxByOrNull { it.fitness }

    /**
     * Scales a fitness to 0..1 between the lowest and highest elite; 1 when they all share one.
     */
    fun fitnessScale(): (Double) -> Double {
        // Throws on an empty map. With elites at 1 and 3, a fitness of 2 scales to 0.5.
        val low = cells.values.minOf { it.fitness }
        val high = cells.values.maxOf { it.fitness }
        return { f -> if (high > low) (f - low) / (high - low) else 1.0 }
    }

    private fun cellOf(behaviours: DoubleArray): List<Int> = binnings.mapIndexed { i, b -> b.bin(behaviours[i]) }

    /**
     * Keeps the elite where its cell is empty or it beats that cell's elite; true when kept.
     */
    fun add(e: Elite): Boolean {
        val cell = cellOf(e.behaviours)
        val old = cells[cell]
        // A tie keeps the older elite.
        if (old != null && old.fitness >= e.fitness) return false
        cells[cell] = e
        return true
    }

    fun clear() {
        cells.clear()
    }
}
