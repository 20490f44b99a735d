package qQ99Q9Q9

/** A parse position between a lower and an upper bound: [QQQq] is the current position, [qQqq99qq] the upper bound. */
class QQQq_2(lowerBound: Int, upperBound: Int) {
    @JvmField
    val qQqq99qq: Int = upperBound

    @JvmField
    var QQQq: Int = lowerBound

    init {
        require(lowerBound in 0..upperBound) { "lowerBound out of range" }
    }

    /** Moves the position; it must stay within the bounds. */
    fun QQQq(pos: Int) {
        require(pos in 0..qQqq99qq) { "pos out of range" }
        QQQq = pos
    }

    /** True once the position has reached the upper bound. */
    fun qQqq99qq(): Boolean = QQQq >= qQqq99qq
}
