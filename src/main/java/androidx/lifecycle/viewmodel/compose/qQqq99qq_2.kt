/*
 * Runs a query on the "folders" table and maps only the first matching row through the supplied
 * mapper, returning null when nothing matches. The constructor stores selection, arguments and
 * mapper untyped, and queryFirst casts them back before querying.
 */
package androidx.lifecycle.viewmodel.compose

import android.database.sqlite.SQLiteDatabase
import app.analytics.AnalyticsParams
import app.folders3.CursorRow
import query.QueryProvider
import app.dorlelor.cache.CursorMapper
import storage.Database

class qQqq99qq_2(
    @JvmField val selection: Any?,
    @JvmField val selectionArguments: Any?,
    @JvmField val mapper: Any?,
) : QueryProvider, Database.Query {
    override fun queryFirst(context: SQLiteDatabase): Any? {
        // These casts throw ClassCastException if the constructor got other types, so callers must
        // pass a String, a String array and a CursorMapper.
        val selection = this.selection as String
        val selectionArguments = this.selectionArguments as Array<String>
        val mapper = this.mapper as CursorMapper<*>
        // The use block closes the cursor even if mapping throws.
        return context
            .query(
                "folders",
                AnalyticsParams.groupFieldNames,
                selection,
                selectionArguments,
                null, null, null
            )
            .use { cursor ->
                if (cursor.moveToFirst()) mapper.map(CursorRow(cursor)) else null
            }
    }
}
