/*
 * Gathers unrelated helpers: a lock-free walk along a linked list of segments, channel send and
 * cancel helpers, reuse of a cached waiter object, newline and domain string checks, small set
 * builders, an unsigned conversion, an integer mix and a placement id read from mediation
 * parameters. closedState is the only value the helpers share, and findSegment compares next links
 * against it by identity. The string, number and collection helpers keep no state between calls.
 */
package app.analytics

import android.text.Editable
import com.google.android.gms.ads.mediation.MediationAdConfiguration
import com.google.android.gms.internal.measurement.Q9Qqq9qQQ9_2
import com.google.gson.internal.ObjectConstructor
import java.io.Closeable
import java.util.Collections
import java.util.concurrent.CancellationException
import org.json.JSONObject

object ConcurrencyUtils : Component, ObjectConstructor<Any> {

    @JvmField
    val closedState = qq9QQQ9qQqQ.QQQQ9Q_2("CLOSED", 0)

    override fun getStatusValue(): Any {
        FlagRegistry.flags
        return Q9Qqq9qQQ9_2.qq99.zza().zze().toInt()
    }

    override fun construct(): Any {
        // A new empty list is built on every call, so callers never share one instance.
        return ArrayList<Any>()
    }

    @JvmStatic
    fun invokeAndResume(channel: QqqqQ9qQQQ.QQQQQq_2, send: Any?) {
        // The result of the first attempt decides the path: only the QQQq_2 result leads to the
        // retry below.
        val res = channel.QQ99qQ9Q9Qqq(send)
        if (res is QqqqQ9qQQQ.qQ999qQq9_2.QQQq_2) {
            // Could not be sent right away: block until the element is accepted
            val resend = QqqqQ9qQQQ.qqq999_2(channel, send, null)
            (qqQqQQqqq9q9.q9.qQQqq9qqqqQQ9(QQq99Q.qQQqq9qqqqQQ9.QQ9Q9q, resend) as QqqqQ9qQQQ.qQ999qQq9_2).qQqq99qq
        } else
            res as Unit
    }

    @JvmStatic
    fun Editable?.toCrlfString(): String? {
        // A null Editable gives null. "a\nb" becomes "a\r\nb", and text that already holds "\r\n"
        // gains a second '\r'.
        return this?.toString()?.replace("\n", "\r\n")
    }

    @JvmStatic
    suspend fun forEachSuspend(actions: ArrayList<qqQqQQqqq9q9.QQ9qQQ99Q_2>) {
        // Each action is awaited in list order, so an action starts only after the one before it
        // has finished.
        for (action in actions) action.QQ9Q9q()
    }

    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }

    @JvmStatic
    fun String?.toUnixNewlines(): String? {
        // Only full "\r\n" pairs are changed; a lone '\r' stays as it is.
        return this?.replace("\r\n", "\n")
    }

    @JvmStatic
    fun unsignedLongToDouble(uLong: Long): Double = (uLong.ushr(11)).toDouble() * 2048 + (uLong and 0x7ffL)

    @JvmStatic
    fun q99qQq9qqQ99.qQqq99qq_2.buildResult(): q99q9qqQQ.qqQQqQq9Q_2? {
        val statusCode = Q9q9qq9
        // Both a zero status code and a null q9 give null instead of a partial result.
        if (statusCode == 0) return null
        val result = q9 ?: return null

        return q99q9qqQQ.qqQQqQq9Q_2(
            qQqq99qq,
            QQQq_4,
            Qq9QQ9QqQQ9Q,
            QQ99qQ9Q9Qqq,
            statusCode,
            result,
            null,
            null,
            0,
        )
    }

    @JvmStatic
    fun QqqqQ9qQQQ.QQ9Q9q_2.cancelConsumer(cause: Throwable?) {
        val consumeFailure = cause?.let {
            // A CancellationException is passed through as it is. Any other cause is wrapped so
            // that cancel still receives a CancellationException, with the original kept as its
            // cause.
            it as? CancellationException ?: CancellationException(
                "Channel was consumed, consumer had failed",
            ).apply {
                initCause(it)
            }
        }
        cancel(consumeFailure)
    }

    @JvmStatic
    fun Closeable?.closeFinally(cause: Throwable?) = when {
        this == null -> {}
        cause == null -> close()
        else ->
            try {
                close()
            } catch (closeException: Throwable) {
                ThrowableUtils.addSuppressed(cause, closeException)
            }
    }

    @JvmStatic
    fun setOf(vararg elements: Any?): Set<Any?> =
        if (elements.size > 0) elements.toSet() else emptySet()

    @JvmStatic
    fun singletonSetOf(element: Any?): Set<Any?> = Collections.singleton(element)

    @JvmStatic
    fun String.endsWithDomain(domain: String): Boolean {
        val atPos = length - domain.length - 1
        if (atPos < 0) return false
        val c = get(atPos)
        return (c == '@' || c == '.') && endsWith(domain)
    }

    @JvmStatic
    fun qq9QQQ9qQqQ.QQ9Q9q_2.findSegment(
        id: Long,
        createNewSegment: (Long, qq9QQQ9qQqQ.QQ9Q9q_2) -> qq9QQQ9qQqQ.QQ9Q9q_2,
    ): Any {
        // Walk the next links until a live segment with a large enough id is reached,
        // appending new segments where the list ends
        var cur: qq9QQQ9qQqQ.QQ9Q9q_2 = this
        // The loop runs while the id is below the target or the Qq9QQ9QqQQ9Q() check holds on the
        // current segment.
        while (cur.QQQQ9Q < id || cur.Qq9QQ9QqQQ9Q()) {
            val next = qq9QQQ9qQqQ.Qq9QQ9QqQQ9Q_2.QQ9Q9q.get(cur)
            if (next === closedState) return closedState
            var curNext = next as qq9QQQ9qQqQ.QQ9Q9q_2?
            if (curNext == null) {
                // A new segment takes the next consecutive id after the current one.
                curNext = createNewSegment(cur.QQQQ9Q + 1L, cur)
                var linked = false
                while (true) {
                    val updater = qq9QQQ9qQqQ.Qq9QQ9QqQQ9Q_2.QQ9Q9q
                    if (updater.compareAndSet(cur, null, curNext)) {
                        linked = true
                        break
                    }
                    // Stop retrying once some link is present, whether it came from this thread or
                    // another one.
                    if (updater.get(cur) != null) break
                }
                // Another thread appended first: read its link on the next pass
                if (!linked) continue
                // Once this thread has linked the new segment, QQ99qQ9Q9Qqq() runs on the previous
                // segment if its check still holds.
                if (cur.Qq9QQ9QqQQ9Q()) cur.QQ99qQ9Q9Qqq()
            }
            cur = curNext
        }
        return cur
    }

    @JvmStatic
    val MediationAdConfiguration.placementId: String
        get() {
            // A missing "parameter" entry, malformed JSON or a missing "placementId" key all lead
            // to an empty string.
            val parameter = serverParameters.getString("parameter") ?: return ""
            return try {
                val jsonObject = JSONObject(parameter)
                jsonObject.getString("placementId")
            } catch (e: Exception) {
                ""
            }
        }

    @JvmStatic
    fun QQq99q.q9QQ_2.filterByPreferences(preferences: Qq9qqQqQQ9Q.q9QQQ9qQ9_2): List<*> {
        val allFeeds = preferences.qqQQqqQQ99()
        // An empty qqQQqQq9Q means no filtering, so every feed is returned. Otherwise a feed stays
        // only if its qQqq99qq appears among the ids from QQ9Q9q().
        val items = if (qqQQqQq9Q.isEmpty()) {
            allFeeds
        } else {
            val folderIds = QQ9Q9q().toSet()
            allFeeds.filter { (it as Qq9qqQqQQ9Q.qQqq99qq_2).qQqq99qq in folderIds }
        }
        return items
    }

    @JvmStatic
    fun hashInt(input: Int): Int {
        // Int multiplication wraps on overflow, so every input maps to some Int without any error.
        var k = input * -862048943
        k = Integer.rotateLeft(k, 15)
        k *= 461845907
        return k
    }

    @JvmStatic
    fun getOrCreateWaiter(delegate: QQq99Q.QQ99qQ9Q9Qqq_2): qqQqQQqqq9q9.Q9qq9Q_2<*> {
        // Delegates of other types always get a fresh waiter built with mode 1.
        if (delegate !is qq9QQQ9qQqQ.qQQqq9qqqqQQ9) {
            return qqQqQQqqq9q9.Q9qq9Q_2(1, delegate)
        }
        // Take over a cached waiter, or mark the empty slot as claimed
        var claimed: qqQqQQqqq9q9.Q9qq9Q_2<*>? = null
        while (true) {
            val updater = qq9QQQ9qQqQ.qQQqq9qqqqQQ9.Q9qQqqqq9q9Q
            val state = updater.get(delegate)
            val claimedMarker = Markers.claimed
            // An empty slot is marked as claimed, and a fresh waiter is built with mode 2 after
            // the loop.
            if (state == null) {
                updater.set(delegate, claimedMarker)
                break
            }
            if (state is qqQqQQqqq9q9.Q9qq9Q_2<*>) {
                var swapped = false
                while (true) {
                    if (updater.compareAndSet(delegate, state, claimedMarker)) {
                        swapped = true
                        break
                    }
                    // A failed compareAndSet is retried only while the slot still holds the same
                    // waiter; if the slot changed, the outer loop reads it again.
                    if (updater.get(delegate) !== state) break
                }
                if (swapped) {
                    claimed = state
                    break
                }
                continue
            }
            // A claimed marker or a Throwable in the slot makes the loop read again. Any other
            // value is rejected.
            if (state !== claimedMarker && state !is Throwable) {
                throw IllegalStateException("Inconsistent state $state")
            }
        }
        if (claimed != null) {
            val stateUpdater = qqQqQQqqq9q9.Q9qq9Q_2.q999Q99Q999q
            val state = stateUpdater.get(claimed)
            if (state is qqQqQQqqq9q9.QQ9Q9q_2 && state.QQ99qQ9Q9Qqq != null) {
                // Already completed, so it cannot be reused
                claimed.QQQQQ9q9Q()
            } else {
                // Before the cached waiter is handed back, its Qqq9Q field is reset and its state
                // is set back to the initial value.
                qqQqQQqqq9q9.Q9qq9Q_2.Qqq9Q.set(claimed, 536870911)
                stateUpdater.set(claimed, qqQqQQqqq9q9.QQQq_2.QQ9Q9q)
                return claimed
            }
        }
        return qqQqQQqqq9q9.Q9qq9Q_2(2, delegate)
    }
}
