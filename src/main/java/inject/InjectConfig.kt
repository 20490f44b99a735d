package inject

import threading.DefaultThreading

/** Process-wide settings for injected components. */
object InjectConfig {
    @Volatile
    var threading: DefaultThreading? = null
}
