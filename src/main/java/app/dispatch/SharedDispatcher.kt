package app.dispatch

import app.analytics.AdSdkBootstrap

// Shared instance that ignores every callback.
object SharedDispatcher : BaseDispatcher() {
    /**
     * Always throws, so nothing may request a dispatcher from this shared instance.
     */
    override fun getDispatcher(): AdSdkBootstrap = throw UnsupportedOperationException()
}
