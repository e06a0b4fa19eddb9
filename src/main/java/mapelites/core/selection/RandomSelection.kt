/*
 * Picks one of the map's current elites uniformly at random; on an empty map, random() throws.
 */
package mapelites.core.selection

import mapelites.core.BehaviourSpace
import mapelites.core.Elite
import mapelites.interfaces.SelectionStrategy

/**
 * A uniformly random elite.
 */
class RandomSelection : SelectionStrategy {
    override fun select(bs: BehaviourSpace): Elite = bs.elites.values.random()
}
