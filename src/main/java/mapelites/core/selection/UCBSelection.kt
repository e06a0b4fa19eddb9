package mapelites.core.selection

import kotlin.math.ln
import kotlin.math.sqrt

import mapelites.core.BehaviourSpace
import mapelites.core.Elite
import mapelites.interfaces.SelectionStrategy

/**
 * UCB1 over the elites: fitness scaled to 0..1 among the elites, plus a bonus that shrinks as an
 * elite is picked more often. An elite never picked goes first.
 */
class UCBSelection : SelectionStrategy {
    /**
     * Keyed by Elite identity, so an elite that replaces a cell starts unpicked.
     */
    private val picks = HashMap<Elite, Int>()

    override fun select(bs: BehaviourSpace): Elite {
        val elites = bs.elites.values
        // Counts of elites that left the map, or of an earlier search, are dropped.
        picks.keys.retainAll(elites.toSet())
        val scale = bs.fitnessScale()
        // While total is zero every count is zero, so ln(0) is never taken.
        val total = picks.values.sum()
        val chosen = elites.maxBy { e ->
            val n = picks[e] ?: 0
            if (n == 0) Double.POSITIVE_INFINITY else scale(e.fitness) + sqrt(2 * ln(total.toDouble()) / n)
        }
        picks[chosen] = (picks[chosen] ?: 0) + 1
        return chosen
    }
}
