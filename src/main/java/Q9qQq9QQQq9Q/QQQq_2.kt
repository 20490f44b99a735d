package Q9qQq9QQQq9Q

/** Whether encoded durations are checked for range when made; [qQqq99qq] is off unless assertions are on. */
object QQQq_2 {
    @JvmField
    val qQqq99qq: Boolean = QQQq_2::class.java.desiredAssertionStatus()
}
