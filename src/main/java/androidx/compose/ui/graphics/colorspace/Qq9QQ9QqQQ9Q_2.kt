package androidx.compose.ui.graphics.colorspace

import ad.sdk.config.AdFormat
import app.ads.AdEvents
import app.ads.AppLovinNativeAd
import app.ads.InterstitialLoadCallback2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener

// The app's merged revenue listener: AppLovinNativeAd's MAX revenue, logged as an impression of its
// ad unit, and a loaded AdMob interstitial's paid event (InterstitialLoadCallback2).
class Qq9QQ9QqQQ9Q_2(@JvmField val target: Any?) : MaxAdRevenueListener, OnPaidEventListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        AdEvents.logMaxImpression((target as AppLovinNativeAd).adUnitId, ad)
    }

    override fun onPaidEvent(value: AdValue) {
        val ad = (target as InterstitialLoadCallback2).owner
        val networkName = ad.interstitialAd?.responseInfo?.mediationAdapterClassName
        AdEvents.logAdmobImpression(ad.adUnitId, AdFormat.INTERSTITIAL, ad.adSlot, value, networkName)
    }
}
