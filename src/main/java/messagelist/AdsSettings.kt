package messagelist

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ResourceIds
import dateformat.DateFormatter
import listactions.ListAction

/**
 * The message list's own adapter: one row per message. MessageListAdapter wraps it and puts the ad rows
 * between its rows. Rows are tagged with their holder; a tap or long press reaches [listener].
 */
class AdsSettings(private val inflater: LayoutInflater, val listener: MessageListListener) :
    RecyclerView.Adapter<MessageItemViewHolder>() {

    /** The row look (preview lines, star, text sizes) and date format the search screen asks for. */
    constructor(
        inflater: LayoutInflater, listener: MessageListListener, appearance: MessageListAppearance, dateFormatter: DateFormatter
    ) : this(inflater, listener) {
        this.appearance = appearance
        this.dateFormatter = dateFormatter
    }

    private var appearance: MessageListAppearance? = null
    private var dateFormatter: DateFormatter? = null

    var messages: List<MessageListItem> = emptyList()
        private set
    var messagesById: Map<Long, MessageListItem> = emptyMap()
        private set
    var selected: Set<Long> = emptySet()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /** What reloads the ads placed between the rows; set by the screen that shows them (app.dispatch2.ClickDispatcher kind 3). */
    lateinit var delegate: AdReloader

    fun interface AdReloader {
        fun reloadAds()
    }

    private val clickListener = View.OnClickListener { view ->
        messagesById[(view.tag as MessageItemViewHolder).messageId]?.let { listener.onMessageClicked(it) }
    }

    init {
        setHasStableIds(true)
    }

    fun setSelection(ids: Set<Long>) {
        selected = ids
    }

    /** Leaving edit mode: no message stays selected. */
    fun submit(action: ListAction) {
        selected = emptySet()
    }

    fun setItems(items: List<MessageListItem>) {
        messages = items
        messagesById = items.associateBy { it.id }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemId(position: Int): Long = messages[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageItemViewHolder {
        val holder = MessageItemViewHolder(inflater.inflate(ResourceIds.message_list_item, parent, false))
        holder.itemView.tag = holder
        holder.itemView.setOnClickListener(clickListener)
        holder.itemView.setOnLongClickListener(MessageLongClickListener(this))
        return holder
    }

    override fun onBindViewHolder(holder: MessageItemViewHolder, position: Int) {
        val item = messages[position]
        holder.messageId = item.id
        holder.subject.text = item.subject.orEmpty()
        holder.sender.text = item.senderName ?: item.sender
        holder.preview.text = item.preview.orEmpty()
        holder.date.text = dateFormatter?.formatDate(item.timestamp) ?: DateUtils.getRelativeTimeSpanString(holder.itemView.context, item.timestamp)
        holder.attachment.visibility = if (item.hasAttachments) View.VISIBLE else View.GONE
        holder.status.visibility = if (item.flagged && appearance?.stars != false) View.VISIBLE else View.GONE
        appearance?.let {
            holder.preview.maxLines = it.previewLines
            it.fontSizes.setViewTextSize(holder.subject, it.fontSizes.messageListSubject)
            it.fontSizes.setViewTextSize(holder.sender, it.fontSizes.messageListSender)
            it.fontSizes.setViewTextSize(holder.preview, it.fontSizes.messageListPreview)
        }
        holder.dot.visibility = if (item.unread) View.VISIBLE else View.INVISIBLE
        holder.selectedView.visibility = if (item.id in selected) View.VISIBLE else View.GONE
    }
}
