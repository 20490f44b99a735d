package setup

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentLinkedQueue

/** Work queued for after start-up; EmailApp runs what is pending on the IO dispatcher. */
object StartupTasks {
    val scope = CoroutineScope(SupervisorJob())
    private val pending = ConcurrentLinkedQueue<suspend (Context) -> Unit>()
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun add(task: suspend (Context) -> Unit) {
        pending.add(task)
    }

    suspend fun runPending() {
        while (true) {
            val task = pending.poll() ?: return
            task(context)
        }
    }
}
