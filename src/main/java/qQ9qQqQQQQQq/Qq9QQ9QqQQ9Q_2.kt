package qQ9qQqQQQQQq

/** A component that is started and stopped with its owner and can hand over its pending entries. */
interface Qq9QQ9QqQQ9Q_2 {
    fun Q9q9qq9()

    fun QQ99qQ9Q9Qqq(list: ArrayList<Any?>?)

    fun start()

    fun stop()
}
