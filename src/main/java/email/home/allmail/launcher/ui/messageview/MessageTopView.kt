package email.home.allmail.launcher.ui.messageview

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.resources3.ViewIds
import javax.mail.Message
import javax.mail.internet.InternetAddress

/** One message on screen: its header (subject, sender, recipients, date) above its [MessageContainerView]. */
class MessageTopView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    lateinit var subjectView: TextView
    lateinit var fromView: TextView
    lateinit var toView: TextView
    lateinit var ccView: TextView
    lateinit var dateView: TextView
    lateinit var containerView: MessageContainerView

    override fun onFinishInflate() {
        super.onFinishInflate()
        subjectView = findViewById(ViewIds.subject)
        fromView = findViewById(ViewIds.from)
        toView = findViewById(ViewIds.to)
        ccView = findViewById(ViewIds.cc)
        dateView = findViewById(ViewIds.date)
        containerView = findViewById(ViewIds.message_container)
    }

    fun displayMessage(message: Message) {
        subjectView.text = message.subject.orEmpty()
        fromView.text = names(message.from)
        toView.text = names(message.getRecipients(Message.RecipientType.TO))
        val cc = names(message.getRecipients(Message.RecipientType.CC))
        ccView.text = cc
        ccView.visibility = if (cc.isEmpty()) GONE else VISIBLE
        val date = message.sentDate ?: message.receivedDate
        dateView.text = if (date == null) "" else DateUtils.formatDateTime(
            context, date.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
        )
        containerView.displayMessage(message)
    }

    private fun names(addresses: Array<javax.mail.Address>?): String =
        addresses.orEmpty().joinToString(", ") { (it as? InternetAddress)?.toUnicodeString() ?: it.toString() }
}
