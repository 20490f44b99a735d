/*
 * Opens one SharedPreferences store once per process and, the first time, copies a few legacy
 * values into it from an older preferences file and from the default preferences, then records
 * that the copy is done. saveTroasCache and saveTroasFbCache write into that same store, so
 * initialize must run before either of them. Other static helpers build a one-thread executor,
 * test strings for null or empty, and decide a FIPS mode from a version number and a Conscrypt
 * check. Instances serve as ValueSupplier and QQ99qQ9Q9qqqQ.
 */
package app.analytics

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.android.gms.internal.ads.Q999QQqqQqQQ
import com.google.android.gms.internal.ads.QQ99qQ9Q9qqqQ
import com.google.android.gms.internal.ads.Qqqqq99999qQQ
import com.google.android.gms.internal.firebase_auth_api.q9Q9qq9qQ_2
import com.google.android.gms.internal.measurement.qqQqQQqqq9q9_2
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Level

open class AdSdkBootstrap : ValueSupplier, QQ99qQ9Q9qqqQ
{
    companion object {
        /**
         * Reading this before initialize has run throws UninitializedPropertyAccessException, and
         * so does every save helper that uses it.
         */
        lateinit var prefs: SharedPreferences

        @JvmField
        val INSTANCE = AdSdkBootstrap()

        @JvmField
        val fallbackInstance = AdSdkBootstrap()

        @JvmField
        val executor = Qqqqq99999qQQ(1)

        @JvmStatic
        fun createSingleThreadExecutor(): ExecutorService
        {
            val factory = Executors.defaultThreadFactory()
            // Core and maximum size are both 1 and the queue is unbounded, so tasks run one at a
            // time in submission order and none is rejected for lack of room.
            val pool = ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(), factory)
            // Lets even the single core thread end after 60 idle seconds; the next submitted task
            // starts a new thread.
            pool.allowCoreThreadTimeOut(true)
            // The wrapper hides the ThreadPoolExecutor setters, so callers cannot resize or
            // reconfigure the pool.
            return Executors.unconfigurableExecutorService(pool)
        }

        @JvmStatic
        fun isNullOrEmpty(str: String?) = str == null || str.isEmpty()

        @JvmStatic
        fun initialize(context: Context)
        {
            // A later call returns here even with another context, so the file chosen by the first
            // call stays in use.
            if (::prefs.isInitialized) return

            prefs = context.getSharedPreferences("AdSdkDiscovery", 0)

            if (prefs.getBoolean("is_pref_migrated", false)) return

            val legacyPrefs = context.getSharedPreferences("MavlADSDK_sp", 0)
            // -9527 marks a missing key; a stored value equal to it is treated as missing too and
            // is not copied.
            val iaa = legacyPrefs.getLong("pref_iaa_value", -9527)
            if (iaa != -9527L) {
                prefs.edit().putLong("iaa_value", iaa).apply()
            }

            val iaa2 = legacyPrefs.getLong("pref_iaa_last_time", -9527)
            if (iaa2 != -9527L) {
                prefs.edit().putLong("iaa_last_time", iaa2).apply()
            }

            val iaaLtv = legacyPrefs.getString("pref_iaa_ltv_value", null)
            if (iaaLtv != null) {
                prefs.edit().putString("iaa_ltv_value", iaaLtv).apply()
            }

            val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context)

            val troas = defaultPrefs.getFloat("pref_TaichiTroasCache", -9527f)
            if (troas != -9527f) {
                saveTroasCache(troas)
            }

            val troasFb = defaultPrefs.getFloat("pref_TaichiTroasFBCache", -9527f)
            if (troasFb != -9527f) {
                saveTroasFbCache(troasFb)
            }

            // Written last, so if the copy stops before this point, the next call repeats it and
            // writes the same values again.
            prefs.edit().putBoolean("is_pref_migrated", true).apply()
        }

        @JvmStatic
        fun saveTroasFbCache(cache: Float) {
            prefs.edit().putFloat("troas_cache_fb", cache).apply()
        }

        @JvmStatic
        fun isFipsModeEnabled(version: Int): Boolean
        {
            // For a version other than 1, the result is true unless qQqq99qq() is true and the
            // Conscrypt check fails. For example, version 2 with qQqq99qq() true and no Conscrypt
            // on the classpath returns false.
            if (version - 1 != 0) {
                if (q9Q9qq9qQ_2.qQqq99qq()) {
                    val fipsBuild: Boolean = try {
                        // Reflection keeps Conscrypt optional; the method is static, so it is
                        // invoked with a null receiver, and a missing class or method goes to the
                        // catch below.
                        Class.forName("org.conscrypt.Conscrypt").getMethod("isBoringSslFIPSBuild")
                            .invoke(null) as Boolean
                    } catch (e: Exception) {
                        q9Q9qq9qQ_2.qQqq99qq.logp(
                            Level.INFO,
                            "com.google.crypto.tink.config.internal.TinkFipsUtil",
                            "checkConscryptIsAvailableAndUsesFipsBoringSsl",
                            "Conscrypt is not available or does not support checking for FIPS build."
                        )
                        false
                    }
                    if (!fipsBuild) {
                        return false
                    }
                }
                return true
            }
            // Version 1 gives the inverse of qQqq99qq().
            return !q9Q9qq9qQ_2.qQqq99qq()
        }

        @JvmStatic
        fun saveTroasCache(cache: Float) {
            prefs.edit().putFloat("troas_cache_001", cache).apply()
        }
    }

    override fun get(): Any {
        // reading the registry makes sure it is loaded
        val flags = FlagRegistry.flags
        return qqQqQQqqq9q9_2.qq99.zza().zza()
    }

    // A null argument or one of another type makes this cast throw.
    override fun zza_3(p0: Any?) {
        (p0 as Q999QQqqQqQQ).QQ9qQ9qq()
    }
}
