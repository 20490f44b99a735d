package email.home.allmail.launcher.ui.maildrawer

import android.content.Context
import android.util.AttributeSet
import androidx.drawerlayout.widget.DrawerLayout

/** The message list's root view: the list with the mail drawer sliding in from the start edge. */
class MailDrawerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    DrawerLayout(context, attrs)
