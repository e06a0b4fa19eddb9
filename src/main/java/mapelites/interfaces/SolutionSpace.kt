/*
 * Produces the search's candidates: a random point during boot, otherwise a mutation of a selected
 * elite.
 */
package mapelites.interfaces

interface SolutionSpace {
    fun rndPoint(): Solution
    fun mutate(s: Solution): Solution
}
