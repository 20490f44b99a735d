// Stands in for FloatingX (io.github.petterpx:floatingx, not served): install { setContext; setLayoutView }.show(activity) puts the view over the activity's content and, app-wide, over each activity the app resumes next.
package com.petterp.floatingx

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

object FloatingX {
    private var control: FxControl? = null

    /** One app-wide floating window: a new install takes the place of the one before. */
    fun install(block: FxBuilder.() -> Unit): FxControl {
        control?.dismiss()
        return FxControl(FxBuilder().apply(block)).also { control = it }
    }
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

class FxControl(private val builder: FxBuilder) : Application.ActivityLifecycleCallbacks {
    private val app get() = builder.fxContext?.applicationContext as? Application

    /** Shows the floating view over the activity, then follows the app's screens as each one resumes. */
    fun show(activity: Activity) {
        attach(activity)
        app?.registerActivityLifecycleCallbacks(this)
    }

    internal fun dismiss() {
        app?.unregisterActivityLifecycleCallbacks(this)
        builder.layoutView?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }

    /** Moves the view from any earlier parent to the top of the activity's content, in the size it has or else its own. */
    private fun attach(activity: Activity) {
        val view = builder.layoutView ?: return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (view.parent === content) return
        (view.parent as? ViewGroup)?.removeView(view)
        content.addView(view, FrameLayout.LayoutParams(view.layoutParams?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun onActivityResumed(activity: Activity) = attach(activity)
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
