/*
 * Item animator for the message list, with change animations turned off.
 */
package messagelist

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import email.home.allmail.launcher.R

class MessageItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
        changeDuration = 120
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder, payloads: List<Any>): Boolean {
        // A holder whose swipe tag is exactly true is never reused; a missing or other tag leaves
        // the decision to the default.
        return viewHolder.itemView.getTag(R.id.message_list_swipe_tag) != true && super.canReuseUpdatedViewHolder(viewHolder, payloads)
    }
}
