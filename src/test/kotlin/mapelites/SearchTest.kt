/*
 * Tests the map of elites on a single line of ten bins. It covers LinearBinning's edges,
 * BehaviourSpace's keep-the-fitter rule, Search's boot-then-mutate loop with its step limit and
 * restart, and the pick of each selection strategy. LineSpace counts its random points and records
 * each mutated parent, so a test can trace which solutions the search made.
 */
package mapelites

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

import mapelites.core.BehaviourSpace
import mapelites.core.Elite
import mapelites.core.binning.LinearBinning
import mapelites.core.selection.BestSelection
import mapelites.core.selection.RandomSelection
import mapelites.core.selection.UCBSelection
import mapelites.interfaces.BehavioursFunction
import mapelites.interfaces.FitnessFunction
import mapelites.interfaces.Solution
import mapelites.interfaces.SolutionSpace

class Point(val v: Int) : Solution

/**
 * Random points are 0 and a mutation adds one; fitness and behaviour are the value.
 */
class LineSpace : SolutionSpace {
    var random = 0
    /**
     * The value of each parent passed to mutate, in call order.
     */
    val mutated = ArrayList<Int>()
    override fun rndPoint(): Solution { random++; return Point(0) }
    override fun mutate(s: Solution): Solution { mutated += (s as Point).v; return Point(s.v + 1) }
}

class SearchTest {
    /**
     * Ten bins over 0..10, so a behaviour b lands in cell floor(b), and 10 or more lands in cell
     * 9.
     */
    private fun line() = BehaviourSpace(arrayOf(LinearBinning(0.0, 10.0, 10)))
    private fun elite(fitness: Double, behaviour: Double) = Elite(Point(0), fitness, doubleArrayOf(behaviour), 0)

    private val space = LineSpace()
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh space and search.
     */
    private val search = Search(space,
        object : FitnessFunction { override fun evaluate(x: Solution) = (x as Point).v.toDouble() },
        line(),
        object : BehavioursFunction { override fun evaluate(x: Solution) = doubleArrayOf((x as Point).v.toDouble()) })

    @Test
    fun binsAreEqualWidthAndTheEndsTakeWhatLiesBeyond() {
        val b = LinearBinning(0.0, 5.0, 5)
        // bin is floor(value) clamped to 0..4: -1.0 rises to 0, while 5.0 and 9.0 fall to 4.
        assertEquals(listOf(0, 0, 0, 1, 4, 4, 4), listOf(-1.0, 0.0, 0.99, 1.0, 4.99, 5.0, 9.0).map { b.bin(it) })
    }

    @Test
    fun aCellIsTakenOnlyByAHigherFitness() {
        val bs = line()
        assertNull(bs.best)
        val first = elite(5.0, 2.5)
        assertTrue(bs.add(first))
        // Same cell 2 and equal fitness: a tie keeps the older elite.
        assertFalse(bs.add(elite(5.0, 2.9)))
        assertFalse(bs.add(elite(4.0, 2.0)))
        assertSame(first, bs.elites[listOf(2)])
        val better = elite(6.0, 2.0)
        assertTrue(bs.add(better))
        // Behaviour 7.0 opens cell 7, and best is still the 6.0 elite.
        assertTrue(bs.add(elite(1.0, 7.0)))
        assertSame(better, bs.elites[listOf(2)])
        assertSame(better, bs.best)
    }

    @Test
    fun bootIsRandomThenTheSelectedEliteIsMutated() {
        search.selection = BestSelection()
        search.search(10, 3)
        // Iterations 0 to 2 each make Point(0); only the first is kept, because the other two tie
        // at fitness 0 in cell 0.
        assertEquals(3, space.random)
        // From iteration 3 BestSelection hands over the newest point, so each mutation climbs by
        // one: parents 0..6 give Point(1)..Point(7), and each opens a new cell.
        assertEquals(listOf(0, 1, 2, 3, 4, 5, 6), space.mutated)
        assertEquals(listOf(0, 3, 4, 5, 6, 7, 8, 9), search.solutionHistory.map { it.iteration })
        assertEquals(7.0, search.bs.best!!.fitness)
    }

    @Test
    fun interactiveStepsStopAtTheTotalAndANewRunStartsEmpty() {
        search.startInteractiveSearch(10, 3)
        search.interactiveSearch(4)
        assertEquals(4, search.iteration)
        assertFalse(search.searchIsOver())
        // Only 6 of the 10 steps remain, so the 100 is cut to 6.
        search.interactiveSearch(100)
        assertTrue(search.searchIsOver())
        assertEquals(10, space.random + space.mutated.size)
        // The new run clears the map, and all five boot points tie at Point(0), so only iteration
        // 0 is kept.
        search.search(5, 5)
        assertEquals(1, search.bs.elites.size)
        assertEquals(listOf(0), search.solutionHistory.map { it.iteration })
    }

    @Test
    fun eachStrategyPicksItsElite() {
        val bs = line()
        val low = elite(1.0, 0.0)
        val high = elite(3.0, 1.0)
        val mid = elite(2.0, 2.0)
        listOf(low, high, mid).forEach { bs.add(it) }
        assertSame(high, BestSelection().select(bs))
        val random = RandomSelection()
        assertEquals(setOf(low, high, mid), (1..200).map { random.select(bs) }.toSet())
        val ucb = UCBSelection()
        // Each elite once first, then the fittest while its bonus lasts, then the next.
        assertEquals(setOf(low, high, mid), (1..3).map { ucb.select(bs) }.toSet())
        // After one pick each, the total is 3 and the scaled fitness is low 0, mid 0.5, high 1,
        // each with bonus sqrt(2 ln 3) ≈ 1.48, so high leads. Next, high's 1 + sqrt(ln 4) ≈ 2.18
        // edges mid's 0.5 + sqrt(2 ln 4) ≈ 2.17. Then high drops to 1 + sqrt(2 ln 5 / 3) ≈ 2.04,
        // below mid's ≈ 2.29.
        assertEquals(listOf(high, high, mid), (1..3).map { ucb.select(bs) })
        val newcomer = elite(1.5, 0.0)
        bs.add(newcomer)
        // The newcomer takes cell 0 from low, since 1.5 > 1.0. UCB drops low's count, and the
        // unpicked newcomer scores infinity.
        assertSame(newcomer, ucb.select(bs))
    }
}
