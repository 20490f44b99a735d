package email.home.allmail.launcher.ui.messageview

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import app.dorlelor.cache.Attachment
import app.messageview.AppContext
import app.messageview.AttachmentListener
import app.messageview.AttachmentMenuClickListener
import app.messageview.ReplyMenuClickListener
import app.messageview.ShareMenuClickListener
import app.messageview.WebMenuClickListener
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds
import linkify.HtmlRenderer
import javax.mail.Multipart
import javax.mail.Part

/**
 * The body of one message: its text or HTML in a web view (links clickable, a long press on a
 * link, address or phone number offers open/share/copy) and its attachments below, which open or
 * save through [attachmentListener].
 */
class MessageContainerView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs), AppContext.Listener {

    lateinit var webView: WebView
    lateinit var attachmentsView: ViewGroup

    /** The attachments shown, in the order of their rows. */
    val attachments = ArrayList<Part>()

    /** Opens (a tap on the row) or saves (its save button) an attachment: the message's fragment. */
    var attachmentListener: AttachmentListener? = null

    /** The HTML the web view shows. */
    var html: String = ""
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        webView = findViewById(ViewIds.message_content)
        attachmentsView = findViewById(ViewIds.attachments)
        webView.settings.javaScriptEnabled = false
        webView.setOnCreateContextMenuListener { menu, _, _ -> createBodyContextMenu(menu) }
    }

    /** Shows the message's body (HTML preferred, text made HTML with its links) and lists its attachments. */
    fun displayMessage(message: Part) {
        attachments.clear()
        val body = collect(message)
        html = when {
            body == null -> ""
            body.isMimeType("text/html") -> body.content as String
            else -> StringBuilder().also { HtmlRenderer(body.content as String, it, false).render() }.toString()
        }
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        attachmentsView.removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (attachment in attachments) {
            val row = inflater.inflate(ResourceIds.message_view_attachment, attachmentsView, false)
            row.findViewById<TextView>(ViewIds.attachment_name).text = attachment.fileName ?: "noname"
            row.findViewById<TextView>(ViewIds.attachment_size).text =
                if (attachment.size >= 0) Formatter.formatShortFileSize(context, attachment.size.toLong()) else ""
            row.setOnClickListener { attachmentListener?.onAttachmentOpening(Attachment(attachment)) }
            row.findViewById<android.view.View>(ViewIds.save_button).setOnClickListener {
                attachmentListener?.onAttachmentLoaded(Attachment(attachment))
            }
            attachmentsView.addView(row)
        }
    }

    /** The displayed body part; attachments met on the way are collected. */
    private fun collect(part: Part): Part? {
        if (part.isMimeType("multipart/*")) {
            val multipart = part.content as Multipart
            val children = (0 until multipart.count).map { multipart.getBodyPart(it) }
            var body: Part? = null
            for (child in children) {
                val found = collect(child) ?: continue
                // In an alternative the richer (later) part wins, elsewhere the first body.
                if (body == null || part.isMimeType("multipart/alternative") && found.isMimeType("text/html")) body = found
            }
            return body
        }
        val isBody = Part.ATTACHMENT != part.disposition && (part.isMimeType("text/plain") || part.isMimeType("text/html"))
        if (isBody) return part
        attachments += part
        return null
    }

    /** The row of [attachment] is busy while its attachment is copied. */
    override fun onLoadStarted(attachment: Attachment) {
        attachmentsView.getChildAt(attachments.indexOf(attachment.part))?.isEnabled = false
    }

    override fun onLoadFinished(attachment: Attachment) {
        attachmentsView.getChildAt(attachments.indexOf(attachment.part))?.isEnabled = true
    }

    /** The attachment a "cid:" image of the body shows, or null for another image. */
    private fun attachmentOf(uri: Uri): Attachment? = if (uri.scheme != "cid") null else
        attachments.firstOrNull { (it as? javax.mail.internet.MimePart)?.contentID?.trim('<', '>') == uri.schemeSpecificPart }?.let(::Attachment)

    private fun createBodyContextMenu(menu: ContextMenu) {
        val hit = webView.hitTestResult
        val extra = hit.extra ?: return
        when (hit.type) {
            WebView.HitTestResult.SRC_ANCHOR_TYPE -> {
                menu.setHeaderTitle(extra)
                val listener = WebMenuClickListener(extra, this, webView)
                menu.add(Menu.NONE, ITEM_OPEN, 0, android.R.string.ok).setOnMenuItemClickListener(listener)
                menu.add(Menu.NONE, ITEM_SHARE, 1, android.R.string.copyUrl).setOnMenuItemClickListener(listener)
                menu.add(Menu.NONE, ITEM_COPY, 2, android.R.string.copy).setOnMenuItemClickListener(listener)
            }
            WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                val uri = Uri.parse(extra)
                val attachment = attachmentOf(uri)
                val listener = AttachmentMenuClickListener(this, attachment != null, attachment, uri)
                menu.setHeaderTitle(StringResources.webview_contextmenu_image_title)
                menu.add(Menu.NONE, ITEM_OPEN, 0, StringResources.webview_contextmenu_image_view_action).setOnMenuItemClickListener(listener)
                if (attachment != null) {
                    menu.add(Menu.NONE, ITEM_SHARE, 1, StringResources.webview_contextmenu_image_save_action).setOnMenuItemClickListener(listener)
                }
                menu.add(Menu.NONE, ITEM_COPY, 2, StringResources.webview_contextmenu_image_copy_action).setOnMenuItemClickListener(listener)
            }
            WebView.HitTestResult.EMAIL_TYPE -> {
                menu.setHeaderTitle(extra)
                val listener = ReplyMenuClickListener(extra, this)
                menu.add(Menu.NONE, ITEM_OPEN, 0, android.R.string.ok).setOnMenuItemClickListener(listener)
                menu.add(Menu.NONE, ITEM_COPY, 1, android.R.string.copy).setOnMenuItemClickListener(listener)
            }
            WebView.HitTestResult.PHONE_TYPE -> {
                menu.setHeaderTitle(extra)
                val listener = ShareMenuClickListener(extra, this)
                menu.add(Menu.NONE, ITEM_OPEN, 0, android.R.string.ok).setOnMenuItemClickListener(listener)
                menu.add(Menu.NONE, ITEM_COPY, 1, android.R.string.copy).setOnMenuItemClickListener(listener)
            }
        }
    }

    private fun startActivitySafely(intent: Intent) {
        try {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: android.content.ActivityNotFoundException) {
        }
    }

    private fun copy(text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }

    companion object {
        const val ITEM_OPEN = Menu.FIRST
        const val ITEM_SHARE = Menu.FIRST + 1
        const val ITEM_COPY = Menu.FIRST + 2

        /** An e-mail address in the body: write to it, or copy it. */
        @JvmStatic
        fun onReplyClick(address: String, container: MessageContainerView, item: MenuItem) {
            when (item.itemId) {
                ITEM_OPEN -> container.startActivitySafely(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
                ITEM_COPY -> container.copy(address)
            }
        }

        /** An image in the body: view it (an inline one as its attachment), save its attachment, or copy its address. */
        @JvmStatic
        fun onAttachmentMenuClick(container: MessageContainerView, inline: Boolean, attachment: Attachment?, uri: Uri, item: MenuItem) {
            when (item.itemId) {
                ITEM_OPEN -> if (inline) container.attachmentListener?.onAttachmentOpening(attachment!!)
                    else container.startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
                ITEM_SHARE -> container.attachmentListener?.onAttachmentLoaded(attachment!!)
                ITEM_COPY -> container.copy(uri.toString())
            }
        }

        /** A phone number in the body: dial it, or copy it. */
        @JvmStatic
        fun onShareClick(number: String, container: MessageContainerView, item: MenuItem) {
            when (item.itemId) {
                ITEM_OPEN -> container.startActivitySafely(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
                ITEM_COPY -> container.copy(number)
            }
        }

        /** A link in the body: open it, share it, or copy it. */
        @JvmStatic
        fun onWebMenuClick(url: String, container: MessageContainerView, webView: WebView, item: MenuItem) {
            when (item.itemId) {
                ITEM_OPEN -> container.startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                ITEM_SHARE -> container.startActivitySafely(
                    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null)
                )
                ITEM_COPY -> container.copy(url)
            }
        }
    }
}
