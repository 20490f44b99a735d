package app.settings

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

/** The app's settings table: one SQLite row per key, read whole and written in one transaction. */
class SettingsStore(private val context: Context) {

    /** The working values and the two statements SettingsSync writes an edit with. */
    class Statements(
        @JvmField val values: MutableMap<String, String>,
        @JvmField val deleteStatement: SQLiteStatement,
        @JvmField val insertStatement: SQLiteStatement,
    )

    private fun openDatabase(): SQLiteDatabase {
        val database = context.openOrCreateDatabase("preferences_storage", Context.MODE_PRIVATE, null)
        database.execSQL("CREATE TABLE IF NOT EXISTS preferences_storage (primkey TEXT PRIMARY KEY ON CONFLICT REPLACE, value TEXT)")
        return database
    }

    private fun readValues(database: SQLiteDatabase): HashMap<String, String> {
        val values = HashMap<String, String>()
        database.rawQuery("SELECT primkey, value FROM preferences_storage", null).use { cursor ->
            while (cursor.moveToNext()) values[cursor.getString(0)] = cursor.getString(1)
        }
        return values
    }

    @Synchronized
    fun load(): ReadOnlySettings = openDatabase().use { ReadOnlySettings(readValues(it)) }

    /** Writes [snapshot], made from the values [stored], and returns what the table holds afterwards. */
    @Synchronized
    fun update(snapshot: SettingsSnapshot, stored: Map<String, String>): ReadOnlySettings = openDatabase().use { database ->
        val values = readValues(database)
        database.beginTransaction()
        try {
            val statements = Statements(
                values,
                database.compileStatement("DELETE FROM preferences_storage WHERE primkey = ?"),
                database.compileStatement("INSERT INTO preferences_storage (primkey, value) VALUES (?, ?)"),
            )
            SettingsSync(snapshot, stored, HashMap(values)).applyChanges(statements)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
        ReadOnlySettings(values)
    }
}
