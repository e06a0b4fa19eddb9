package mapelites.interfaces

import mapelites.core.BehaviourSpace
import mapelites.core.Elite

/**
 * Picks the elite that the search mutates next; the space holds at least one elite.
 */
interface SelectionStrategy {
    /**
     * May keep state across calls, as UCBSelection keeps its pick counts.
     */
    fun select(bs: BehaviourSpace): Elite
}
