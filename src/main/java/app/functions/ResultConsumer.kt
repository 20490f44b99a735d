package app.functions

/** Receives a result once it is ready. */
fun interface ResultConsumer {
    fun accept(value: Any?)
}
