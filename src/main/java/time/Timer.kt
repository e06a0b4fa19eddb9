package time

/**
 * Measures one interval, in milliseconds, between start and stop.
 */
interface Timer {
    fun start()
    fun stop()

    /**
     * Milliseconds between the last start and the last stop.
     */
    fun millis(): Long
}
