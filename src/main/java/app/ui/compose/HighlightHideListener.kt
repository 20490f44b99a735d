/*
 * When the attached animation ends, hides the owning highlight view, recycles and clears its
 * bitmap, and removes the view from its recorded parent, if any.
 */
package app.ui.compose

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HighlightHideListener(val owner: HighlightView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        val view = this.owner
        view.visibility = View.GONE
        val bitmap = view.highlightBitmap
        if (bitmap != null && !bitmap.isRecycled) {
            bitmap.recycle()
            view.highlightBitmap = null
        }
        view.parentGroup?.removeView(view)
    }
}
