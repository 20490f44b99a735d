package mime

/** The fields of a message header, in order; a name may occur more than once. */
class Header {
    val fields = ArrayList<Pair<String?, String>>()

    fun add(name: String?, value: String) {
        fields.add(name to value)
    }
}
