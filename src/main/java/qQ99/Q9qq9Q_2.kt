package qQ99

/** A growable char buffer; [QQ9Q9q] holds the chars, [length] of them in use. */
class Q9qq9Q_2(capacity: Int) {
    @JvmField
    var QQ9Q9q: CharArray = CharArray(capacity)

    @JvmField
    var length: Int = 0

    fun append(text: String) {
        if (length + text.length > QQ9Q9q.size) QQ9Q9q = QQ9Q9q.copyOf(maxOf(QQ9Q9q.size shl 1, length + text.length))
        text.toCharArray(QQ9Q9q, length)
        length += text.length
    }

    override fun toString(): String = String(QQ9Q9q, 0, length)
}
