package androidx.compose.ui.graphics.colorspace

import app.ads.AdEvents
import app.ads.AppLovinNativeAd
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

// The app's merged revenue listener: AppLovinNativeAd's MAX revenue, logged as an impression of its
// ad unit.
class Qq9QQ9QqQQ9Q_2(@JvmField val target: Any?) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        AdEvents.logMaxImpression((target as AppLovinNativeAd).adUnitId, ad)
    }
}
