/*
 * Supplies the message list widget's rows. The widget's service intent yields a
 * MessageListRemoteViewFactory. Its onDataSetChanged, run when the provider calls
 * notifyAppWidgetViewDataChanged, queries the default account's inbox and caches the rows.
 * getCount and getViewAt then build item views from that cache. Each item's fill-in intent
 * supplies the message extras that merge into the provider's pending intent template.
 */
package email.home.allmail.launcher.widget.list

import android.content.Context
import android.content.Intent
import android.text.format.DateUtils
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.di2.AccountRepository
import app.dorlelor.cache.MessageStoreFactory
import email.home.allmail.launcher.R
import mailref.MessageReference
import org.koin.core.context.GlobalContext

/** Gives the message list widget its rows. */
class MessageListWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory = MessageListRemoteViewFactory(applicationContext)
}

/** The rows of the message list widget: the default account's inbox from its local store, newest first. */
class MessageListRemoteViewFactory(private val context: Context) : RemoteViewsService.RemoteViewsFactory {
    class Row(val reference: MessageReference, val sender: String, val subject: String, val date: Long, val read: Boolean)

    /**
     * Replaced as a whole in onDataSetChanged and read by getCount and getViewAt.
     */
    private var rows: List<Row> = emptyList()

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        val account = AccountRepository.getInstance().defaultAccount
        val inbox = account?.inboxFolderId
        // With no default account or no inbox the list is emptied and the provider's empty view
        // shows.
        if (account == null || inbox == null) {
            rows = emptyList()
            return
        }
        val stores = GlobalContext.get().get<MessageStoreFactory>()
        // Non-deleted inbox messages, newest date first with id breaking ties, limited to MAX_ROWS
        // rows.
        rows = stores.getLocalStore(account).database.execute(false) { db ->
            db.query(
                "messages", arrayOf("uid", "sender_list", "subject", "date", "read"), "folder_id = ? AND deleted = 0",
                arrayOf(inbox.toString()), null, null, "date DESC, id DESC", MAX_ROWS.toString()
            ).use { c ->
                List(c.count) {
                    // The cursor starts before the first row, so the step for index i moves to row
                    // i.
                    c.moveToNext()
                    // Sender keeps the first entry, cuts it at " <", and strips quotes and spaces;
                    // for example, "Name" <addr>, other gives Name. A null subject shows as empty.
                    Row(
                        MessageReference(account.uuid, inbox, c.getString(0)),
                        c.getString(1).orEmpty().substringBefore(", ").substringBefore(" <").trim('"', ' '),
                        c.getString(2).orEmpty(), c.getLong(3), c.getInt(4) != 0
                    )
                }
            }
        }
    }

    override fun getViewAt(position: Int): RemoteViews {
        val row = rows[position]
        val views = RemoteViews(context.packageName, R.layout.message_list_widget_list_item)
        views.setTextViewText(R.id.sender, row.sender)
        views.setTextViewText(R.id.subject, row.subject)
        // Shows the date only, with an abbreviated month.
        views.setTextViewText(R.id.date, DateUtils.formatDateTime(context, row.date, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_ABBREV_MONTH))
        // Unread messages stand out.
        views.setTextColor(R.id.sender, if (row.read) 0xFF757575.toInt() else 0xFF212121.toInt())
        // These extras are merged into the template intent that the provider set on the list.
        val fillIn = Intent()
            .putExtra("reference", row.reference.toIdentityString())
            .putExtra("openFoldId", row.reference.folderId)
            .putExtra("accountId", row.reference.accountUuid)
        views.setOnClickFillInIntent(R.id.message_list_widget_item, fillIn)
        return views
    }

    override fun getCount(): Int = rows.size

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are positions and are declared unstable, matching the list being rebuilt on each
     * refresh.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false

    override fun onDestroy() {
    }

    companion object {
        /**
         * The most rows the widget loads from the inbox.
         */
        const val MAX_ROWS = 100
    }
}
