// Stands in for FloatingX (io.github.petterpx:floatingx, not served): install { setContext; setLayoutView }.show(activity) puts the view over the activity's content.
package com.petterp.floatingx

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

object FloatingX {
    fun install(block: FxBuilder.() -> Unit): FxControl = FxControl(FxBuilder().apply(block))
}

class FxBuilder {
    internal var fxContext: Context? = null
    internal var layoutView: View? = null

    fun setContext(context: Context) {
        fxContext = context
    }

    fun setLayoutView(view: View) {
        layoutView = view
    }
}

class FxControl(private val builder: FxBuilder) {
    /** Adds the floating view on top of the activity's content, moving it from any earlier parent. */
    fun show(activity: Activity) {
        val view = builder.layoutView ?: return
        (view.parent as? ViewGroup)?.removeView(view)
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.addView(view, FrameLayout.LayoutParams(view.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT))
    }
}
