package mapelites.core.summary

import mapelites.Search

/**
 * The lines are joined without a trailing newline.
 */
class SummariseSearch(private val summary: SimpleSummary) {
    /**
     * The summary as text, one line per entry; T is the type of the search's solutions.
     */
    fun <T> summarise(s: Search): String = summary.lines(s).joinToString("\n")
}
