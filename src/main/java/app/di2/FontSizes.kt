package app.di2

import android.widget.TextView

/** Text sizes (sp) of the message list rows' subject, sender and preview; -1 keeps the layout's size. */
class FontSizes(
    val messageListSubject: Int = -1,
    val messageListSender: Int = -1,
    val messageListPreview: Int = -1
) {
    fun setViewTextSize(view: TextView, size: Int) {
        if (size != -1) view.textSize = size.toFloat()
    }
}
