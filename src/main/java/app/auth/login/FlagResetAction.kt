/*
 * Callback that sets the shared flag, clears the provider's forceRefresh, then counts down the
 * latch to release a waiting thread.
 */
package app.auth.login

import kotlin.jvm.internal.Ref

class FlagResetAction(
    private val flagRef: Ref.BooleanRef,
    private val provider: OAuthTokenProvider,
    private val doneLatch: java.util.concurrent.CountDownLatch
) : () -> Unit {
    override fun invoke() {
        flagRef.element = true
        provider.forceRefresh = false
        doneLatch.countDown()
    }
}
