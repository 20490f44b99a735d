/*
 * Holds one message row, looking up each child view once at construction so binding code can set
 * them directly.
 */
package messagelist

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import email.home.allmail.launcher.R

class MessageItemViewHolder(view: View) : MessageBaseViewHolder(view) {
    val selectedView: View = view.findViewById(R.id.selected)
    val contactPicture: ImageView = view.findViewById(R.id.contact_picture)
    val subject: TextView = view.findViewById(R.id.subject)
    val sender: TextView = view.findViewById(R.id.sender)
    val preview: TextView = view.findViewById(R.id.preview)
    val date: TextView = view.findViewById(R.id.date)
    val attachment: ImageView = view.findViewById(R.id.attachment)
    val status: ImageView = view.findViewById(R.id.status)
    val messageLayout: LinearLayout = view.findViewById(R.id.ll_message)
    val dot: ImageView = view.findViewById(R.id.iv_dot)

    /**
     * Starts at -1 until a message id is assigned to this row.
     */
    var messageId: Long = -1
}
