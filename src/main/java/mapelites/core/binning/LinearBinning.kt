package mapelites.core.binning

import kotlin.math.floor

/**
 * Equal-width bins over min..max; values at or beyond the ends go to the first or last bin.
 */
class LinearBinning(private val min: Double, private val max: Double, override val bins: Int) : Binning {
    override fun bin(value: Double): Int {
        // Over 0..5 in 5 bins, 4.99 gives 4, and 5.0 gives 5, which is clamped to 4.
        val index = floor((value - min) / (max - min) * bins).toInt()
        return index.coerceIn(0, bins - 1)
    }
}
