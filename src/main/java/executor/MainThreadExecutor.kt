package executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs tasks on the main thread, in the order they were handed in. */
class MainThreadExecutor private constructor() : Executor {
    private val handler = Handler(Looper.getMainLooper())

    override fun execute(command: Runnable) {
        handler.post(command)
    }

    companion object {
        private val mainThread by lazy { MainThreadExecutor() }

        @JvmStatic
        fun getInstance(): MainThreadExecutor = mainThread
    }
}
