package app.settings.list

import android.view.View
import app.locale.BaseActivity
import gdpr.GdprManager

/** The Others screen's GDPR row: opens the consent form again. */
class OthersClickListener(private val gdprManager: GdprManager, private val activity: BaseActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        gdprManager.showConsentForm(activity)
    }
}
