package mailstore

/** A folder row of the folder list. */
typealias FolderEntry = app.dorlelor.cache.DisplayFolder
