package adgroup

/** The loaded ad a group hands out for showing is its interstitial. */
typealias LoadedInterstitialAd = app.ads.BaseInterstitialAd
