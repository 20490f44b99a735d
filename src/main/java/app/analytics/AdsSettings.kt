package app.analytics

/**
 * Switches of the ad SDK: debug mode (verbose adapter logs, test extras, event log level),
 * whether config errors are rethrown, and whether the SDK's debug features are enabled.
 */
object AdsSettings {
    @JvmField
    var isDebug = false

    @JvmField
    var rethrowErrors = false

    @JvmField
    var enabled = false
}
