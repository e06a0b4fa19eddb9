package mapelites.core

import mapelites.interfaces.Solution

/**
 * A solution with its score, its behaviours and the iteration that found it.
 */
class Elite(val solution: Solution, val fitness: Double, val behaviours: DoubleArray, val iteration: Int) {
    /**
     * Behaviours print by content, not as an array reference.
     */
    override fun toString() = "$iteration: $solution fitness $fitness behaviours ${behaviours.contentToString()}"
}
