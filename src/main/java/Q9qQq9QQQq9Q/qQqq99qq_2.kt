package Q9qQq9QQQq9Q

/** Duration constants in the encoded form (value shl 1, low bit 0 = nanoseconds): [QQQQ9Q] is zero. */
object qQqq99qq_2 {
    @JvmField
    val QQQQ9Q: Long = 0L
}
