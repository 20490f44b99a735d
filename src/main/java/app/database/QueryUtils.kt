package app.database

/** Helpers for queries over many ids. */
object QueryUtils {
    /** SQLite allows at most 999 bound arguments per statement. */
    private const val CHUNK_SIZE = 500

    /**
     * Runs [operation] once per chunk of [arguments] with a selection set "IN (?,?,...)" and the chunk's values,
     * turned into strings by [toArgument], as selection arguments.
     */
    @JvmStatic
    fun <T> performChunked(
        arguments: Collection<T>,
        toArgument: (T) -> String,
        operation: (String, Array<String>) -> Unit,
    ) {
        for (chunk in arguments.chunked(CHUNK_SIZE)) {
            val selectionSet = chunk.joinToString(",", "IN (", ")") { "?" }
            operation(selectionSet, Array(chunk.size) { toArgument(chunk[it]) })
        }
    }
}
