package mapelites.interfaces

/**
 * Higher values are better.
 */
interface FitnessFunction {
    /**
     * Called once per candidate; an equal value never replaces a cell's elite.
     */
    fun evaluate(x: Solution): Double
}
