/*
 * Holds fixed analytics parameter tables and static helpers for null-safe equality, sentinel
 * checks, error text and exception suppression. The reserved-name and short-name arrays line up by
 * index, and two helpers compare against the same ConcurrencyUtils.closedState sentinel: isUnset
 * tests for it and requireSegment rejects it. The one instance method returns a value read through
 * a static call chain.
 */
package app.analytics

import com.google.android.gms.internal.measurement.Q9Qqq9qQQ9_2
import net.jalvovia.FolderException

class AnalyticsParams : Component, net.openid.appauth.qqQQQ9_2, Providers.ValueProvider {

    /**
     * Returns whatever the zza().zzi() call chain yields.
     */
    override fun getSessionIdValue(): Any {
        val module = ModuleRegistry.modules
        return Q9Qqq9qQQ9_2.qq99.zza().zzi()
    }

    companion object {
        @JvmField
        val INSTANCE = AnalyticsParams()
        @JvmField
        val reservedEventParams = arrayOf(
            "firebase_last_notification",
            "first_open_time",
            "first_visit_time",
            "last_deep_link_referrer",
            "user_id",
            "last_advertising_id_reset",
            "first_open_after_install",
            "lifetime_user_engagement",
            "session_user_engagement",
            "non_personalized_ads",
            "ga_session_number",
            "ga_session_id",
            "last_gclid",
            "session_number",
            "session_id"
        )
        @JvmField
        val abbreviatedParamNames = arrayOf(
            "_ln", "_fot", "_fvt", "_ldl", "_id", "_lair", "_fi",
            "_lte", "_se", "_npa", "_sno", "_sid", "_lgclid", "_sno", "_sid"
        )
        /**
         * Created separately from INSTANCE, so the two are different objects.
         */
        @JvmField
        val INSTANCE_ALT = AnalyticsParams()
        @JvmField
        val EMPTY_VALUE = SessionUtils()
        @JvmField
        val groupFieldNames = arrayOf(
            "id", "name", "type", "server_id", "local_only", "top_group",
            "integrate", "poll_class", "display_class", "notify_class",
            "push_class", "visible_limit", "more_messages", "last_updated"
        )

        @JvmStatic
        fun equalsNullSafe(obj1: Any?, obj2: Any?): Boolean {
            // The identity test comes first, so two nulls compare equal without calling equals:
            // (null, null) is true, (null, "a") is false, and two equal but distinct strings are
            // true.
            return obj1 === obj2 || (obj1 != null && obj1 == obj2)
        }

        @JvmStatic
        fun isUnset(value: Any?): Boolean {
            // Compares by identity, not equals, so only the shared closedState object counts as
            // unset.
            return value === ConcurrencyUtils.closedState
        }

        @JvmStatic
        fun describeThrowable(throwable: Throwable): String? {
            // Walks down to the deepest cause, so RuntimeException(IOException("disk full")) gives
            // "IOException: disk full".
            var t: Throwable = throwable
            var cause = t.cause
            while (cause != null) {
                t = cause
                cause = t.cause
            }
            // A FolderException contributes only its message, which may be null.
            if (t is FolderException) {
                return t.message
            }
            val name = t.javaClass.simpleName
            return if (t.localizedMessage != null) {
                "${name}: ${t.localizedMessage}"
            } else {
                name
            }
        }

        @JvmStatic
        fun requireSegment(value: Any?): SegmentTypes.Segment {
            // The closedState value fails with IllegalStateException; any other value is cast, so
            // a non-Segment value throws ClassCastException.
            if (value === ConcurrencyUtils.closedState) {
                throw IllegalStateException("Does not contain segment".toString())
            } else {
                return value as SegmentTypes.Segment
            }
        }

        @JvmStatic
        fun addSuppressedSafely(throwable: Throwable, throwable2: Throwable) {
            // Skips the call when both arguments are the same object, so a throwable is never
            // recorded as suppressing itself.
            if (throwable !== throwable2) {
                ThrowableUtils.ExceptionSuppressor.implementation.addSuppressed(throwable, throwable2)
            }
        }
    }
}
