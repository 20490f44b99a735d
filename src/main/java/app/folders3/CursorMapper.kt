package app.folders3

import android.database.Cursor
import app.dorlelor.cache.CursorMapper as StorageCursorMapper

/**
 * Ignores the cursor and maps [projection] with [source].
 */
class CursorMapper(
    @JvmField val source: StorageCursorMapper<Any>,
    @JvmField val projection: CursorRow,
) : (Cursor) -> Any {
    /**
     * The cursor is never read, so every call maps the same projection.
     */
    override fun invoke(cursor: Cursor) = source.map(projection)
}
