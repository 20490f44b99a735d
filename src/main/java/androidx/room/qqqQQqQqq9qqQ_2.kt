package androidx.room

import app.analytics.PrilaRenHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.MobileAds

/**
 * Callback with an int kind. 1 = the AdMob ad inspector's close listener (AdInspector.openInspector).
 */
class qqqQQqQqq9qqQ_2(private val kind: Int) : MobileAds.OnAdInspectorClosedListener {
    override fun onAdInspectorClosed(error: AdError?) {
        if (error != null) {
            PrilaRenHelper.logErrorTagged("AdInspector", "Ad inspector closed with error:" + error.message)
        }
    }
}
