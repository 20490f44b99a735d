package startup

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs start-up work off the main thread, one task after another. */
class StartupManager private constructor() {
    @JvmField
    val executor: Executor = Executors.newSingleThreadExecutor()

    companion object {
        private val shared by lazy { StartupManager() }

        @JvmStatic
        fun getInstance(): StartupManager = shared
    }
}
