package app.analytics

/**
 * A measurement flag callback: each implementer returns the current value of one flag.
 */
interface Component {
    fun readFlag(): Any?
}
