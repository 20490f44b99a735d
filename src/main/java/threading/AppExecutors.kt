package threading

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Shared executors; background is one thread, so work given to it runs in order. */
class AppExecutors private constructor() {
    val background: Executor = Executors.newSingleThreadExecutor()

    companion object {
        private val shared by lazy { AppExecutors() }

        @JvmStatic
        fun get(): AppExecutors = shared
    }
}
