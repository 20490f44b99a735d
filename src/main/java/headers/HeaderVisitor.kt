package headers

/** Visits the fields of a message header one by one. */
fun interface HeaderVisitor {
    fun visitHeader(databaseName: String?, uid: String)
}
