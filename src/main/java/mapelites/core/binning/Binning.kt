package mapelites.core.binning

/**
 * Maps one behaviour value to a bin; bins is how many there are.
 */
interface Binning {
    val bins: Int

    /**
     * The index of the bin that holds the value, in 0 until bins.
     */
    fun bin(value: Double): Int
}
