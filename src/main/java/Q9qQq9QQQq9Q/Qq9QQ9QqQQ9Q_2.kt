package Q9qQq9QQQq9Q

import java.util.concurrent.TimeUnit

/** Duration units, each with the TimeUnit [QQ9Q9q] it converts through. */
enum class Qq9QQ9QqQQ9Q_2(@JvmField val QQ9Q9q: TimeUnit) {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS),
}
