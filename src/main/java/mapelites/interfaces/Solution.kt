package mapelites.interfaces

/**
 * A point of the search space; the problem defines what it holds.
 */
interface Solution
