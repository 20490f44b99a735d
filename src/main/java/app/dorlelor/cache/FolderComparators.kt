package app.dorlelor.cache

/** Folder list order: the inbox first. */
class FolderBaseComparator : Comparator<DisplayFolder> {
    override fun compare(a: DisplayFolder, b: DisplayFolder) =
        compareValues(b.folder.type == FolderType.INBOX, a.folder.type == FolderType.INBOX)
}

/** Then the other special folders (sent, drafts, trash...). */
class FolderTertiaryComparator(private val previous: Comparator<DisplayFolder>) : Comparator<DisplayFolder> {
    override fun compare(a: DisplayFolder, b: DisplayFolder) = previous.compare(a, b).takeIf { it != 0 }
        ?: compareValues(b.folder.type != FolderType.REGULAR, a.folder.type != FolderType.REGULAR)
}

/** Then folders that exist on the server before local-only ones. */
class FolderQuaternaryComparator(private val previous: Comparator<DisplayFolder>) : Comparator<DisplayFolder> {
    override fun compare(a: DisplayFolder, b: DisplayFolder) = previous.compare(a, b).takeIf { it != 0 }
        ?: compareValues(a.folder.isLocalOnly, b.folder.isLocalOnly)
}

/** Then by name in [nameOrder]. */
class FolderComparator(private val previous: Comparator<DisplayFolder>, private val nameOrder: Comparator<String>) : Comparator<DisplayFolder> {
    override fun compare(a: DisplayFolder, b: DisplayFolder) = previous.compare(a, b).takeIf { it != 0 }
        ?: nameOrder.compare(a.folder.name, b.folder.name)
}
