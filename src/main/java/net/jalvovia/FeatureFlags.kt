package net.jalvovia

/**
 * Debug switch of the mail library; off until the app turns it on.
 */
object FeatureFlags {
    @JvmStatic
    var debug: Boolean = false

    @JvmStatic
    fun isEnabled(): Boolean = debug
}
