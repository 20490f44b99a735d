package functions

/** Takes an int. */
fun interface IntCallback {
    fun invoke(value: Int)
}
