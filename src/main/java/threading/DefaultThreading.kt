package threading

/** The threading the app's injected components use (installed in inject.InjectConfig). */
object DefaultThreading
