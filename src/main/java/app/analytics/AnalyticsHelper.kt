/*
 * Forwards events to Firebase Analytics and bundles several unrelated helpers: a positive-size
 * check, a factory for empty concurrent sorted maps, an uppercase random UUID source and a flag
 * reader. The members share no state; only readFlag depends on another object, touching
 * FlagRegistry before it reads its value.
 */
package app.analytics

import android.content.Context
import android.os.Bundle

import app.header.IdGenerator

import com.google.android.gms.internal.measurement.Q9Qqq9qQQ9_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.internal.ObjectConstructor

import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap

object AnalyticsHelper : Component, ObjectConstructor<Any>, IdGenerator {

    @JvmStatic
    fun logEvent(
        context: Context,
        eventName: String,
        bundle: Bundle?
    ) {
        // Any Exception from getInstance or logEvent is printed and swallowed, so analytics
        // failures never reach the caller.
        try {
            FirebaseAnalytics
                .getInstance(context)
                .logEvent(eventName, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requirePositive(size: Int, name: String) {
        // Zero or negative throws IllegalArgumentException, e.g. requirePositive(0, "count") fails
        // with "count > 0 required but it was 0".
        require(size > 0) {
            "$name > 0 required but it was $size"
        }
    }

    /**
     * Each call returns a new empty map with no comparator, so its keys must be mutually
     * comparable.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()

    override fun generateUpperUuid(): String =
        UUID.randomUUID()
            .toString().uppercase(Locale.ROOT)

    override fun readFlag(): Any {
        // Reading the registry makes sure it is initialized first.
        FlagRegistry.flags
        return Q9Qqq9qQQ9_2.qq99.zza().zzc()
    }

}
