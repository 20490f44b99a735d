/*
 * Holds a title row in the message list, exposing its title text view.
 */
package messagelist

import android.view.View
import android.widget.TextView
import email.home.allmail.launcher.R

class MessageListTitleViewHolder(view: View) : MessageBaseViewHolder(view) {
    val title: TextView = view.findViewById(R.id.tv_message_list_title)
}
