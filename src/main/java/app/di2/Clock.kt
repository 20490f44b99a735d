package app.di2

/** The wall clock, as a dependency so the time can be read through one place. */
open class Clock {
    open fun currentTimeMillis(): Long = System.currentTimeMillis()
}
