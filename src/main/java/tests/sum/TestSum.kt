/*
 * Runs an interactive MAP-Elites search on the trap variant of the sum problem and shows its
 * behaviour grid and a text summary in the console. The search is started first. Then the grid
 * adapter and the summary rectangle are registered with the UI. Each loop pass advances the
 * search, refreshes both views and redraws the screen until the search ends.
 */
package tests.sum

import mapelites.Search
import mapelites.core.BehaviourSpace
import mapelites.core.binning.Binning
import mapelites.core.binning.LinearBinning
import mapelites.core.selection.RandomSelection
import mapelites.core.summary.SimpleSummary
import mapelites.core.summary.SummariseSearch
import mapelites.rainbow.MapEliteUISource

import ui.ConsoleUI.UI
import ui.elements.RectSourced

class TestSum{
    companion object {
        fun main() {
            val max=5
            // The trap makes all-4 vectors score -1, so the best reachable fitness is 19, e.g.
            // [4,4,4,4,3].
            val s = Search(SumSpace(5, max),
                SumFitnessTrap(max),
                BehaviourSpace(
                        arrayOf<Binning>(LinearBinning(0.0,max.toDouble(),15), LinearBinning(0.0,max.toDouble(),30))
                ),
                SumBehaviours(max))

            s.bs.names = arrayOf("count same", "avg")
            s.selection = RandomSelection()
            s.startInteractiveSearch(3000, 300)
            val adapter = MapEliteUISource(1,0, s.bs)
            UI.sourcedGraph(0,0,adapter.width(), adapter.height(), adapter).alignOrigin()
            val summaryRect = UI.rect(0, adapter.height() + 7, 50, 20, "")
            val summary= SummariseSearch(SimpleSummary())
            RectSourced.defaultSymbol=" "
            RectSourced.maxSymbol="*"

            while (!s.searchIsOver()) {
                s.interactiveSearch(15)
                adapter.update()
                summaryRect.update(summary.summarise<SumSolution>(s))
                UI.draw()
            }

            print(s.solutionHistory)
        }
    }
}
