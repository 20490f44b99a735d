/*
 * Persists each account's notification list as a JSON array string in shared preferences, keyed by
 * the account uuid. load parses that string. apply replays a batch of MailOperations onto the
 * loaded list and writes it back, and reset drops the account's entry. Each object holds "ref"
 * (the message's identity string) and "time", plus "id" only while the notification is shown.
 */
package app.notification2

import android.content.SharedPreferences
import app.di2.Account2
import mailref.MessageReference
import org.json.JSONArray
import org.json.JSONObject

/**
 * Keeps each account's new-mail notifications (message, notification id or none while waiting,
 * time) so they can be shown again after the process restarts.
 */
class NotificationStore(private val prefs: SharedPreferences) {

    fun get(account: Account2) = Entries(account.uuid)

    /** A stored notification; [notificationId] is null while it waits for a free slot. */
    data class Stored(val message: MessageReference, val notificationId: Int?, val timestamp: Long)

    inner class Entries(private val uuid: String) {
        fun load(): List<Stored> {
            // A missing entry reads as "[]", so an account with nothing stored loads an empty
            // list.
            val array = JSONArray(prefs.getString(uuid, "[]"))
            return List(array.length()) { i ->
                val o = array.getJSONObject(i)
                Stored(
                    MessageReference.parse(o.getString("ref"))!!,
                    if (o.has("id")) o.getInt("id") else null,
                    o.getLong("time")
                )
            }
        }

        @Synchronized
        fun apply(operations: List<MailOperation>) {
            val list = load().toMutableList()
            fun indexOf(m: MessageReference) = list.indexOfFirst { it.message == m }
            // Operations apply in order. Insert appends, and Add removes every stored copy of the
            // message. Move and Remove change only the first match and skip unknown messages. For
            // example, stored [A id 7] with Remove(A) then Move(A, 8) ends as [A id 8].
            for (op in operations) when (op) {
                is MailOperation.MailOperationInsert -> list.add(Stored(op.message, op.notificationId, op.timestamp))
                is MailOperation.MailOperationAdd -> list.removeAll { it.message == op.message }
                is MailOperation.MailOperationMove ->
                    indexOf(op.message).takeIf { it >= 0 }?.let { list[it] = list[it].copy(notificationId = op.notificationId) }
                is MailOperation.MailOperationRemove ->
                    indexOf(op.message).takeIf { it >= 0 }?.let { list[it] = list[it].copy(notificationId = null) }
            }
            save(list)
        }

        fun reset() {
            prefs.edit().remove(uuid).apply()
        }

        private fun save(list: List<Stored>) {
            val array = JSONArray()
            for (s in list) {
                val o = JSONObject().put("ref", s.message.toIdentityString()).put("time", s.timestamp)
                if (s.notificationId != null) o.put("id", s.notificationId)
                array.put(o)
            }
            // apply() writes to disk asynchronously, but the in-memory preferences change at once,
            // so the next load sees the new list.
            prefs.edit().putString(uuid, array.toString()).apply()
        }
    }
}
