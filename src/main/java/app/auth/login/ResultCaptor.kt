/*
 * Stores the received string and clears the shared flag before counting down the latch, so the
 * thread it wakes reads both values.
 */
package app.auth.login

import kotlin.jvm.internal.Ref

class ResultCaptor(
    private val flagRef: Ref.BooleanRef,
    private val valueRef: Ref.ObjectRef<String?>,
    private val doneLatch: java.util.concurrent.CountDownLatch
) : (String) -> Unit {
    override fun invoke(value: String) {
        flagRef.element = false
        valueRef.element = value
        doneLatch.countDown()
    }
}
