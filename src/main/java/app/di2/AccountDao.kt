/*
 * Persists Account2 objects as rows of the `accounts` table, with most account fields packed into
 * one JSON column. Saving tries an update by uuid first and inserts only when no row matched.
 * loadAll rebuilds the accounts by running fromJson over each row. toJson and fromJson must agree
 * key by key: a key written under one name and read under another silently loses the value or
 * throws on load. Server settings are nested through serverSettingsJson.
 */
package app.di2

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import org.json.JSONObject

/**
 * Stores the accounts in the `accounts` table of the given database, one row per account with its
 * settings as JSON. Registered as a listener of [AccountRepository], it writes every saved account.
 */
class AccountDao(private val db: SQLiteDatabase) : AccountRepository.Listener {
    private val serverSettingsJson = ServerSettingsJson()

    init {
        // Runs on each construction; IF NOT EXISTS makes repeats harmless but never changes an
        // existing table's columns.
        db.execSQL(CREATE_TABLE)
    }

    /** All stored accounts, in the order they were first saved. */
    fun loadAll(): List<Account2> {
        val accounts = ArrayList<Account2>()
        // Ordering by the autoincrement id gives first-insert order; an update keeps the id, so
        // re-saving an account does not move it.
        db.query("accounts", arrayOf("uuid", "account_number", "settings"), null, null, null, null, "id").use { c ->
            while (c.moveToNext()) {
                // Column indexes follow the projection: 0 uuid, 1 account_number, 2 settings. A
                // malformed settings string throws JSONException and ends the whole load.
                accounts.add(fromJson(Account2(c.getString(0), c.getInt(1)), JSONObject(c.getString(2))))
            }
        }
        return accounts
    }

    override fun onAccountSaved(account: Account2) {
        val values = ContentValues()
        values.put("account_number", account.accountId)
        values.put("settings", toJson(account).toString())
        // update returns the number of rows changed; 0 means no row has this uuid yet, so the uuid
        // is added to the values and the row is inserted. insertOrThrow throws on failure instead
        // of returning -1.
        if (db.update("accounts", values, "uuid = ?", arrayOf(account.uuid)) == 0) {
            values.put("uuid", account.uuid)
            db.insertOrThrow("accounts", null, values)
        }
    }

    /** Deletes the stored account; the remover's flag changes nothing here. */
    fun delete(account: Account2, @Suppress("UNUSED_PARAMETER") flag: Boolean) {
        // Matches by uuid only; an account never stored deletes nothing.
        db.delete("accounts", "uuid = ?", arrayOf(account.uuid))
    }

    private fun toJson(account: Account2): JSONObject {
        // JSONObject.put with a null value removes the key, so null fields are left out;
        // fromJson's isNull treats a missing key as null, giving them back as null.
        val o = JSONObject()
            .put("name", account.name)
            .put("email", account.email)
            .put("senderName", account.senderName)
            .put("chipColor", account.chipColor)
            .put("accessToken", account.accessToken)
            .put("refreshToken", account.refreshToken)
            .put("authStateJson", account.authStateJson)
            .put("cryptoProvider", account.cryptoProvider)
            .put("deletePolicy", account.deletePolicy)
            .put("inboxFolderId", account.inboxFolderId)
            .put("outboxFolderId", account.outboxFolderId)
            .put("sentFolderId", account.sentFolderId)
            .put("trashFolderId", account.trashFolderId)
            .put("draftsFolderId", account.draftsFolderId)
            .put("archiveFolderId", account.archiveFolderId)
            .put("spamFolderId", account.spamFolderId)
            .put("displayMode", account.defaultDisplayMode.name)
            .put("pushState", account.pushState.name)
            .put("messageFormat", account.composeFormat().name)
            .put("quoteEnabled", account.isQuoteEnabled)
            .put("replyTemplate", account.replyTemplate)
            .put("signature", account.signature)
            .put("signatureUse", account.signatureUse)
            .put("setupFinished", account.isSetupFinished)
            .put("unreadCount", account.unreadCount)
        // Written only when set; otherwise the key is absent and fromJson leaves the settings
        // null.
        account.incomingServerSettings?.let { o.put("incoming", serverSettingsJson.toJson(it)) }
        account.outgoingServerSettings?.let { o.put("outgoing", serverSettingsJson.toJson(it)) }
        return o
    }

    private fun fromJson(account: Account2, o: JSONObject): Account2 {
        // A key that is missing or holds JSON null gives null; any other value goes through
        // getString or getLong.
        fun str(key: String) = if (o.isNull(key)) null else o.getString(key)
        fun id(key: String) = if (o.isNull(key)) null else o.getLong(key)
        account.name = str("name")
        account.email = str("email")
        account.senderName = str("senderName")
        // optInt gives 0 for a missing key.
        account.chipColor = o.optInt("chipColor")
        account.accessToken = str("accessToken")
        account.refreshToken = str("refreshToken")
        account.authStateJson = str("authStateJson")
        account.cryptoProvider = str("cryptoProvider")
        account.deletePolicy = o.optInt("deletePolicy")
        account.inboxFolderId = id("inboxFolderId")
        account.outboxFolderId = id("outboxFolderId")
        account.sentFolderId = id("sentFolderId")
        account.trashFolderId = id("trashFolderId")
        account.draftsFolderId = id("draftsFolderId")
        account.archiveFolderId = id("archiveFolderId")
        account.spamFolderId = id("spamFolderId")
        // Required keys: a missing key throws JSONException, and a name no longer in the enum
        // throws IllegalArgumentException, since enums are stored by name.
        account.defaultDisplayMode = Account2.FolderView.valueOf(o.getString("displayMode"))
        account.pushState = Account2.FolderView.valueOf(o.getString("pushState"))
        account.setMessageFormat(Account2.MessageFormat.valueOf(o.getString("messageFormat")))
        // Required key; toJson always writes it, so only rows written elsewhere can lack it.
        account.isQuoteEnabled = o.getBoolean("quoteEnabled")
        account.replyTemplate = str("replyTemplate")
        account.signature = str("signature")
        // Defaults to true when absent, matching Account2's field default.
        account.signatureUse = o.optBoolean("signatureUse", true)
        // Only the true case acts, because Account2 offers no way to clear this flag.
        if (o.getBoolean("setupFinished")) account.markSetupFinished()
        account.unreadCount = o.optInt("unreadCount")
        // Read back as text and handed to serverSettingsJson; an absent key leaves the field at
        // its constructor default of null.
        str("incoming")?.let { account.incomingServerSettings = serverSettingsJson.fromJson(it) }
        str("outgoing")?.let { account.outgoingServerSettings = serverSettingsJson.fromJson(it) }
        return account
    }

    companion object {
        /**
         * The UNIQUE uuid keeps one row per account; account_number has no uniqueness constraint
         * at this level.
         */
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS accounts (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "uuid TEXT NOT NULL UNIQUE, account_number INTEGER NOT NULL, settings TEXT NOT NULL)"
    }
}
