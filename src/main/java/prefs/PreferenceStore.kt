package prefs

import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

/**
 * The mail controller's background command queue: its worker thread takes the commands one at a
 * time and runs them.
 */
class PreferenceStore {
    val queue: BlockingQueue<Command> = LinkedBlockingQueue()

    /** One queued command: its name and sequence number (for the log), priority and work. */
    class Command(val name: String, val seq: Int, val foreground: Boolean, val runnable: Runnable)
}
