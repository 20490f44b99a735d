package com.google.android.gms.internal.measurement

/**
 * Supplier of the measurement config flags: qq99.zza() gives the current values. Each value is kept
 * under its accessor's own name and reads 0 while no flag service has set it.
 */
class Q9Qqq9qQQ9_2 {
    @JvmField
    val values = HashMap<String, Long>()

    fun zza(): Flags = Flags()

    inner class Flags {
        private fun flag(name: String): Long = values[name] ?: 0L
        fun zza(): Long = flag("zza")
        fun zzc(): Long = flag("zzc")
        fun zzd(): Long = flag("zzd")
        fun zze(): Long = flag("zze")
        fun zzh(): Long = flag("zzh")
        fun zzi(): Long = flag("zzi")
        fun zzl(): Long = flag("zzl")
        fun zzn(): Long = flag("zzn")
        fun zzo(): Long = flag("zzo")
        fun zzp(): Long = flag("zzp")
    }

    companion object {
        @JvmField
        val qq99 = Q9Qqq9qQQ9_2()
    }
}
