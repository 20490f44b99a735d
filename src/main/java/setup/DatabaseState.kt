package setup

import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.di2.Account2
import app.di2.AccountDao
import app.di2.AccountRepository
import inject.ContextHolder

/**
 * The accounts database and what start-up knows of it: whether it was just created (fresh) and the version an
 * earlier launch recorded in [preferences] ("last_account_database_version").
 */
object DatabaseState {
    const val VERSION = 1

    lateinit var preferences: SharedPreferences

    @Volatile
    var isFreshDatabase = true
        private set

    fun setFreshDatabase(fresh: Boolean) {
        isFreshDatabase = fresh
    }

    val database by lazy { AccountDatabase() }

    /** Writes every saved account to the database. */
    val listener: AccountRepository.Listener get() = database.accountDao

    fun updateAccounts(accounts: List<Account2>) {
        AccountRepository.getInstance().loadAccounts(accounts)
    }

    class AccountDatabase : SQLiteOpenHelper(ContextHolder.application, "accounts.db", null, VERSION) {
        val accountDao by lazy { AccountDao(writableDatabase) }

        override fun onCreate(db: SQLiteDatabase) {
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        }
    }
}
