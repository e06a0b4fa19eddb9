/*
 * Stores System.currentTimeMillis at start and at stop, and millis() reports stop minus start.
 */
package time

class MilliTimer : Timer {
    private var started = 0L
    private var stopped = 0L

    override fun start() {
        started = System.currentTimeMillis()
    }

    override fun stop() {
        stopped = System.currentTimeMillis()
    }

    override fun millis(): Long = stopped - started
}
