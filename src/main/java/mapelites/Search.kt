package mapelites

import kotlin.math.min

import mapelites.core.BehaviourSpace
import mapelites.core.Elite
import mapelites.core.selection.RandomSelection
import mapelites.interfaces.BehavioursFunction
import mapelites.interfaces.FitnessFunction
import mapelites.interfaces.SelectionStrategy
import mapelites.interfaces.SolutionSpace

/**
 * Each step makes one candidate, scores it and offers it to bs, which keeps only improvements per
 * cell.
 */
class Search(private val space: SolutionSpace,
             private val fitness: FitnessFunction,
             val bs: BehaviourSpace,
             private val behaviours: BehavioursFunction) {

    var selection: SelectionStrategy = RandomSelection()

    /**
     * Each solution that entered the map, in order.
     */
    val solutionHistory = ArrayList<Elite>()

    var iteration = 0
        private set
    var iterations = 0
        private set
    private var bootIterations = 0

    fun search(iterations: Int, bootIterations: Int) {
        startInteractiveSearch(iterations, bootIterations)
        interactiveSearch(iterations)
    }

    /**
     * Starts a fresh run: the map and the history are emptied.
     */
    fun startInteractiveSearch(iterations: Int, bootIterations: Int) {
        this.iterations = iterations
        this.bootIterations = bootIterations
        iteration = 0
        // bs is shared with callers, so reusing a Search drops the elites of its earlier run.
        bs.clear()
        solutionHistory.clear()
    }

    /**
     * Runs up to steps more iterations, never past the run's total.
     */
    fun interactiveSearch(steps: Int) {
        // A negative count or a finished run leaves repeat nothing to do.
        repeat(min(steps, iterations - iteration)) { step() }
    }

    fun searchIsOver() = iteration >= iterations

    private fun step() {
        // The first bootIterations candidates are random points, the rest mutate a selected elite.
        val candidate = if (iteration < bootIterations || bs.elites.isEmpty()) space.rndPoint()
                        else space.mutate(selection.select(bs).solution)
        val e = Elite(candidate, fitness.evaluate(candidate), behaviours.evaluate(candidate), iteration)
        if (bs.add(e)) solutionHistory.add(e)
        // Counts every step, kept or not, so the history's iterations have gaps.
        iteration++
    }
}
