/*
 * Holds two named sentinel symbols, string helpers that split at the first '@', and a collector
 * helper that keeps an earlier cause when a follow-up action fails. It also reads a flag after
 * touching FlagRegistry and provides ProvidedValues.DEFAULT.
 */
package app.analytics

import app.flow.Collector
import app.provider.InstanceProvider
import app.provider.ProvidedValues
import app.symbols.NamedSymbol

import com.google.android.gms.internal.measurement.Q9Qqq9qQQ9_2

object SessionUtils : Component, InstanceProvider {

    @JvmField
    val NULL = NamedSymbol("NULL", 0)

    @JvmField
    val UNINITIALIZED = NamedSymbol("UNINITIALIZED", 0)

    fun String.substringAfterAt(): String? {
        val index = indexOf('@')
        // The first '@' decides the result, so "a@b@c" gives "b@c"; there is no result when '@' is
        // absent or is the last character.
        return if (index == -1 || index == lastIndex) null else substring(index + 1)
    }

    fun String.substringBeforeAt(): String? {
        val index = indexOf('@')
        // Also splits at the first '@' and also returns null for "a@", while "@b" returns an empty
        // string.
        return if(index == -1 || index == lastIndex) null else substring(0, index)
    }

    /**
     * Runs [action] with [cause]; if it fails, [cause] is attached to the new failure as suppressed.
     */
    suspend fun <T> Collector<T>.invokeWithCause(
        action: suspend Collector<T>.(Throwable?) -> Unit,
        cause: Throwable?
    ) {
        try {
            action(cause)
        } catch (e: Throwable) {
            // The identity check matters because Throwable.addSuppressed throws
            // IllegalArgumentException when asked to suppress itself, which would hide the real
            // failure.
            if (cause != null && cause !== e) {
                e.addSuppressed(cause)
            }
            throw e
        }
    }

    override fun readFlag(): Any {
        // Reading the registry makes sure it is initialized first.
        FlagRegistry.flags
        return Q9Qqq9qQQ9_2.qq99.zza().zzo()
    }

    override fun provide(): Any {
        val value = ProvidedValues.DEFAULT
        Checks.checkNotNull(value)
        return value
    }

}
