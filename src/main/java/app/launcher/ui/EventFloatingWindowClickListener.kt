/*
 * On long click, builds a fresh event-list view and adapter, stores both in AppHolder, shows them
 * in a floating window and logs that the window was shown.
 */
package app.launcher.ui

import android.view.View
import com.email.allmail.launcher.StartActivity
import com.petterp.floatingx.FloatingX
import databinding.EventFloatingWindowBinding
import event.list.EventListAdapter
import app.eventlog.AppHolder

internal class EventFloatingWindowClickListener(private val activity: StartActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        AppHolder.binding    = EventFloatingWindowBinding.inflate(
            activity.getLayoutInflater(), null, false
        )
        AppHolder.adapter = EventListAdapter()
        AppHolder.binding.rvList.adapter = AppHolder.adapter

        // Shows the event list as an app-wide floating window.
        FloatingX.install {
            setContext(activity)
            setLayoutView(AppHolder.binding.root)
        }.show(activity)

        AppHolder.addEvent("EventFloatingWindow show")

        // Returning true marks the long click as consumed, so no regular click follows it.
        return true
    }
}
