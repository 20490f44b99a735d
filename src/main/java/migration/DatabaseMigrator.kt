package migration

import setup.DatabaseState

/** Brings the accounts database to the current version before anything reads it, and records that version. */
class DatabaseMigrator {
    fun prepare() {
        DatabaseState.database.writableDatabase
        DatabaseState.preferences.edit().putInt("last_account_database_version", DatabaseState.VERSION).apply()
    }
}
