package app.dorlelor.cache


/**
 * Decorator for a comparator that, on ties, places outbox messages before the others.
 */
class OutboxLastComparator<T : DisplayFolder>(delegate: Comparator<DisplayFolder>) : Comparator<T> {
    val delegate: Comparator<in T> = delegate

    override fun compare(a: T, b: T): Int {
        // A nonzero delegate result always wins. Only ties reach the outbox check, which passes
        // b's flag before a's, reversing the usual order.
        return delegate.compare(a, b).takeIf { it != 0 }
            ?: b.folder.type.let { bType ->
                a.folder.type.let { aType ->
                    compareValues(bType == FolderType.OUTBOX, aType == FolderType.OUTBOX)
                }
            }
    }
}
