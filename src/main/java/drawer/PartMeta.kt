package drawer

import app.dorlelor.cache.Folder

/** One folder row of the drawer: the folder, its key (account id in the upper 16 bits) and whether it is the one shown. */
class PartMeta {
    var folder: Folder? = null
    var key: Long = 0
    var isSelected: Boolean = false
}
