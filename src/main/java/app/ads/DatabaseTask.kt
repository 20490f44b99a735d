/*
 * One object implements three unrelated callbacks, and owner, second and third mean something
 * different for each. For a folder update they are a server id, a name and a label; for event
 * pruning, a store, trigger SQL and a select query; for consent dismissal, a callback, a manager
 * and an activity. Each method casts the fields to its own types, so calling a method that does
 * not match how the object was built throws ClassCastException.
 */
package app.ads

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import app.analytics.AnalyticsTracker
import app.analytics.PrilaRenHelper
import app.eventstore.EventStore
import net.jalvovia.SystemLabel
import app.dorlelor.cache.QueryProvider
import app.telemetry.DroppedEvent

/** Callback whose three values are read according to the interface it is invoked through. */
class DatabaseTask(
    val owner: Any?,
    val second: Any?,
    val third: Any?
) : ConsentDialog.OnDismissListener, EventStore.Listener, QueryProvider.Query {
    /**
     * Renames and retypes the rows in folders whose server_id matches, and returns the
     * affected-row count from SQLiteDatabase.update.
     */
    override fun updateFolder(database: SQLiteDatabase): Any {
        return (owner as String).let { serverId ->
            (second as String).let { name ->
                (third as SystemLabel).let { label ->
                    val cv = android.content.ContentValues()
                    cv.put("name", name)
                    cv.put("type", PrilaRenHelper.folderTypeToDatabaseValue(label))
                    database.update("folders", cv, "server_id = ?", arrayOf(serverId))
                }
            }
        }
    }

    /**
     * Order matters here: the trigger SQL runs first, then each selected row is reported to
     * store.fail, and only then are rows deleted, so the data is read before it is removed. The
     * select must return the int id in column 0 and the data string in column 1.
     */
    override fun apply(o: Any?): Any? {
        return (owner as EventStore).let { store ->
            (second as String).let { insertTriggers ->
                (third as String).let { selectQuery ->
                    (o as SQLiteDatabase).let { database ->
                        database.compileStatement(insertTriggers).execute()
                        val cursor = database.rawQuery(selectQuery, null)
                        try {
                            while (cursor.moveToNext()) {
                                val id = cursor.getInt(0)
                                val data = cursor.getString(1)
                                store.fail(id, DroppedEvent.Reason.MAX_RETRIES_REACHED, data)
                            }
                        } finally {
                            // The cursor is closed even if store.fail throws.
                            cursor.close()
                        }
                        // The 16-attempt cutoff is fixed here and does not depend on selectQuery,
                        // so the deleted rows match the reported ones only if the query uses the
                        // same condition.
                        database.compileStatement(
                            "DELETE FROM events WHERE num_attempts >= 16"
                        ).execute()
                        null
                    }
                }
            }
        }
    }

    /**
     * A null owner skips the completion call, but the dismissal event is still logged.
     */
    override fun onDismiss() {
        (owner as CallbackAdapter?).let { cb ->
            (second as MaxConsentManager).let { mgr ->
                (third as Activity).let { activity ->
                    if (cb != null) {
                        cb.onComplete()
                    }
                    AnalyticsTracker.logEvent(activity, "consent_dialog_dismissed", mgr.eventParams)
                }
            }
        }
    }
}
