package app.di2

/** App-wide display settings read by the mail code. */
object PartMeta {
    /** Dates in quote headers are written in UTC instead of the device's time zone. */
    @JvmField
    var forceUtc: Boolean = false
}
