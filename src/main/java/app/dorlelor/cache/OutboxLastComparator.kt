package app.dorlelor.cache


/**
 * Decorator for a comparator that, on ties, places outbox messages after the others.
 */
class OutboxLastComparator<T : DisplayFolder>(delegate: Comparator<DisplayFolder>) : Comparator<T> {
    val delegate: Comparator<in T> = delegate

    override fun compare(a: T, b: T): Int {
        // A nonzero delegate result always wins. Only ties reach the outbox check, which passes
        // a's flag before b's, so the outbox sorts last.
        return delegate.compare(a, b).takeIf { it != 0 }
            ?: b.folder.type.let { bType ->
                a.folder.type.let { aType ->
                    compareValues(aType == FolderType.OUTBOX, bType == FolderType.OUTBOX)
                }
            }
    }
}
