package app.settings.list

import android.view.View
import app.ads.MediationUtils
import email.home.allmail.launcher.ui.settings.OthersActivity

/** The hidden long press on the Others screen's version: opens the ad inspector of the current mediation. */
class OthersLongClickListener(private val activity: OthersActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        MediationUtils.getAdapter(MediationUtils.currentMediation).openInspector(activity)
        return true
    }
}
