/*
 * Compares three selection strategies on the sum problem by averaging the best fitness found over
 * repeated searches. main builds one Search over 5-entry vectors with values 0..4 and passes it to
 * avgPerformance once per strategy. avgPerformance swaps the strategy in and runs the search
 * samples times.
 */
package tests.sum

import mapelites.Search
import mapelites.core.BehaviourSpace
import mapelites.core.binning.Binning
import mapelites.core.binning.LinearBinning
import mapelites.core.selection.BestSelection
import mapelites.core.selection.RandomSelection
import mapelites.core.selection.UCBSelection
import mapelites.interfaces.SelectionStrategy

fun main() {
    val s = Search(SumSpace(5,5),
        SumFitness(),
        BehaviourSpace(
                arrayOf<Binning>(LinearBinning(0.0,5.0,5), LinearBinning(0.0,5.0,10))
        ),
        SumBehaviours(5)
    )

    val samples = 100
    val selMethods=arrayOf<SelectionStrategy>(
            UCBSelection(),
            RandomSelection(),
            BestSelection()
    )

    for(sel in selMethods){
        val str= """
        |method: ${sel::class.java.simpleName}
        |performance: ${avgPerformance(samples, s, sel)}
        |""".trimMargin()
        println(str)
    }

}

private fun avgPerformance(samples: Int, s: Search, sel: SelectionStrategy):Double {
    var acc = 0.0
    for (sample in 1..samples) {
        s.selection = sel
        s.search(1000, 30)
        // best is asserted non-null, and with 5 entries capped at 4 a score cannot exceed 20.
        acc += s.bs.best!!.fitness.toDouble()
    }
    return acc / samples
}
