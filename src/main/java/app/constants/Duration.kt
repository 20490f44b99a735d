package app.constants

abstract class Duration : java.lang.Comparable<Duration?> {
    companion object {
        const val ZERO: Int = 0

        init {
            // Reading this field makes Constants load first.
            Constants.zero
        }

        val INFINITE: Long = Long.MAX_VALUE

        /**
         * Not the negation of INFINITE: it equals Long.MIN_VALUE + 3.
         */
        val NEG_INFINITE: Long = -9223372036854775805L
    }
}
