package androidx.compose.ui.graphics.colorspace

import ad.sdk.config.AdFormat
import app.ads.AdEvents
import app.ads.InterstitialLoadCallback2
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

// Paid-event listener of a loaded AdMob interstitial: reports the impression revenue.
class Qq9QQ9QqQQ9Q_2(@JvmField val owner: Any) : OnPaidEventListener {
    override fun onPaidEvent(value: AdValue) {
        val callback = owner as InterstitialLoadCallback2
        val ad = callback.owner
        val networkName = ad.interstitialAd?.responseInfo?.mediationAdapterClassName
        AdEvents.logAdmobImpression(ad.adUnitId, AdFormat.INTERSTITIAL, ad.adSlot, value, networkName)
    }
}
