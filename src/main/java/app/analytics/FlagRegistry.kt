package app.analytics

import com.google.android.gms.internal.measurement.Q9Qqq9qQQ9_2

/** The measurement flag suppliers; reading [flags] makes sure they are loaded before one is asked. */
object FlagRegistry {
    @JvmField
    val flags: List<*> = listOf(Q9Qqq9qQQ9_2.qq99)
}
