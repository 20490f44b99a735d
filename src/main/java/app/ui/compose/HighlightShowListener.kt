/*
 * Makes the owning highlight view visible as soon as the attached animation starts.
 */
package app.ui.compose

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HighlightShowListener(val owner: HighlightView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        this.owner.visibility = View.VISIBLE
    }
}
