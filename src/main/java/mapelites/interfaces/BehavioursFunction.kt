package mapelites.interfaces

/**
 * One value per dimension of the behaviour space, in the order of its binnings.
 */
interface BehavioursFunction {
    /**
     * The array is stored as the elite's behaviours and binned per dimension.
     */
    fun evaluate(x: Solution): DoubleArray
}
