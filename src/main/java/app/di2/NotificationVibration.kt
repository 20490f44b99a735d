package app.di2

data class NotificationVibration(
    val isEnabled: Boolean,
    val pattern: VibratePattern = VibratePattern.Default,
    val repeatCount: Int = 5
) {
    /**
     * Vibration repeater that repeats a vibration pattern N times.
     */
    object VibrationRepeater {
        /**
         * Repeats a given vibration pattern N times.
         *
         * @param vibratePattern The vibration pattern to repeat.
         * @param count The number of times to repeat the pattern.
         * @return The repeated vibration pattern.
         */
        fun repeatPattern(vibratePattern: VibratePattern, count: Int): LongArray {
            val originalPattern = vibratePattern.timings
            // Result length is timings size times count, e.g. 4 timings repeated 5 times gives 20
            // entries.
            val repeatedPattern = LongArray(originalPattern.size * count)
            for (i in 0 until count) {
                System.arraycopy(originalPattern, 0, repeatedPattern, i * originalPattern.size, originalPattern.size)
            }
            // Needs count above zero and non-empty timings, or index 0 does not exist.
            repeatedPattern[0] = 0 // start immediately
            return repeatedPattern
        }
    }

    companion object {
        /**
         * Disabled, with the default pattern and 5 repeats.
         */
        val DEFAULT = NotificationVibration(isEnabled = false)
    }
}
