package scheduling

/** Runs one callback at a set moment of the elapsed-realtime clock ([now]); a new schedule replaces the old one. */
interface Scheduler {
    val now: Long

    fun schedule(timeMs: Long, callback: () -> Unit)

    fun cancel()
}
