package app.di2

/** A vibration pattern: alternating off and on durations in milliseconds. */
enum class VibratePattern(val timings: LongArray) {
    Default(longArrayOf(300, 200)),
}
