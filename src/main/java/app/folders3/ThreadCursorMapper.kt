/*
 * Function adapter that ignores the cursor it is given and returns target.map applied to the fixed
 * rowMapper.
 */
package app.folders3

import android.database.Cursor

import app.dorlelor.cache.CursorMapper

internal class ThreadCursorMapper(
    private val target: CursorMapper<Any>,
    private val rowMapper: CursorRow
) : Function1<Cursor, Any?> {
    override operator fun invoke(cursor: Cursor): Any? {
        return target.map(rowMapper)
    }
}
