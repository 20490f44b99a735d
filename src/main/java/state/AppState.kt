package state

import android.os.Process

/** The process's state: when it started (elapsed realtime, ms). */
object AppState {
    @JvmStatic
    val startTime: Long get() = Process.getStartElapsedRealtime()
}
