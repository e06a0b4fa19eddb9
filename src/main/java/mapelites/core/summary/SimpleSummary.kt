package mapelites.core.summary

import mapelites.Search

/**
 * The search's progress, how much of the map is filled, and its best solution with its behaviours.
 */
class SimpleSummary {
    fun lines(s: Search): List<String> {
        val bs = s.bs
        val lines = mutableListOf(
            "iteration ${s.iteration} of ${s.iterations}",
            "cells ${bs.elites.size} of ${bs.dimensions.fold(1) { a, b -> a * b }} filled"
        )
        // An empty map stops after the two progress lines.
        val best = bs.best ?: return lines
        lines += "best fitness ${best.fitness}"
        lines += "best ${best.solution}"
        for (i in bs.names.indices) lines += "  ${bs.names[i]}: ${best.behaviours[i]}"
        return lines
    }
}
