package app.state

/** Process-wide UI flags. */
object AppFlags {
    /** Set on every back press on the main screen; reset when it is created. */
    @JvmStatic
    var backHandled = false
}
