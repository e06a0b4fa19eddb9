/*
 * Supplies per-cell numbers for plots; min, max and noData mark special cells.
 */
package ui.elements

interface DataSource {

    // MUST EXTEND
    fun showData(x: Int, y: Int): Double

    // OPTIONALLY EXTEND
    fun min(): Double = 0.0
    fun max(): Double = 1.0
    fun noData(): Double = Double.MIN_VALUE
}
