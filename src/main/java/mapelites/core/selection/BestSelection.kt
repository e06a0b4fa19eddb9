package mapelites.core.selection

import mapelites.core.BehaviourSpace
import mapelites.core.Elite
import mapelites.interfaces.SelectionStrategy

/**
 * The elite with the highest fitness.
 */
class BestSelection : SelectionStrategy {
    /**
     * Throws on an empty map; the search selects only when elites exist.
     */
    override fun select(bs: BehaviourSpace): Elite = bs.best!!
}
