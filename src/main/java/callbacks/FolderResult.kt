package callbacks

/** The outcome of a folder load, handed to every [FolderCallbacks.FolderListener]. */
class FolderResult
