package app.analytics

/**
 * A named marker value, compared by identity (e.g. CONDITION_FALSE); SegmentState marks a slot's state (NONE, PENDING).
 */
class SegmentTypes(@JvmField val symbol: String, @JvmField val kind: Int) {
    override fun toString(): String = "<$symbol>"

    class SegmentState(@JvmField val symbol: String, @JvmField val kind: Int) {
        override fun toString(): String = "<$symbol>"
    }
}
