package com.google.android.gms.internal.measurement

/**
 * Supplier of a second group of measurement config flags: qq99.zza() gives the current values. Each
 * value is kept under its accessor's own name and reads 0 while no flag service has set it.
 */
class qqQqQQqqq9q9_2 {
    @JvmField
    val values = HashMap<String, Long>()

    fun zza(): Flags = Flags()

    inner class Flags {
        private fun flag(name: String): Long = values[name] ?: 0L
        fun zza(): Long = flag("zza")
        fun zzc(): Long = flag("zzc")
        fun zzd(): Long = flag("zzd")
        fun zze(): Long = flag("zze")
    }

    companion object {
        @JvmField
        val qq99 = qqQqQQqqq9q9_2()
    }
}
