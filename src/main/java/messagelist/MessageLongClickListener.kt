package messagelist

import android.view.View

/**
 * Maps a long-pressed view to its message through the holder stored in the view's tag and notifies
 * the owner's listener.
 */
class MessageLongClickListener(private val owner: AdsSettings) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val id = (view.tag as MessageItemViewHolder).messageId
        // An id that is not in messagesById produces no callback.
        owner.messagesById[id]?.let { owner.listener.onMessageLongClicked(it) }
        // Returning true consumes the long click, even when no message was found.
        return true
    }
}
