package listeners

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import email.home.allmail.launcher.activity.MessageSearchActivity

/** Touches on the search results list: a scroll hides the keyboard (MessageSearchActivity.onSearchViewTouch). */
class PrimaryInstance(private val activity: MessageSearchActivity) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = MessageSearchActivity.onSearchViewTouch(activity, event)
}
