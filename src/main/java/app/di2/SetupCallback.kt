package app.di2

/** A step run while the app sets itself up. */
fun interface SetupCallback {
    fun runSetup()
}
