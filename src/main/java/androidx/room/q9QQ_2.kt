package androidx.room

import timer.Timer

// Error consumers, chosen by kind; 7: the keep-alive timer's, which only prints the error.
class q9QQ_2(@JvmField val kind: Int) : Timer.Consumer<Throwable> {
    override fun accept(value: Throwable) {
        value.printStackTrace()
    }
}
