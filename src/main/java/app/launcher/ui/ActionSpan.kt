/*
 * Clickable text span that runs a given action on click and draws its text underlined in a fixed
 * color.
 */
package app.launcher.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class ActionSpan(private val action: () -> Unit, private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        action()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = true
    }
}
