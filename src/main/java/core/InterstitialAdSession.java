package core;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;

import ad.sdk.config.AdFormat;
import tracking.ImpressionTracker;

/** One showing of the full-screen native ad: the MAX ad and where it was shown, reported when the screen closes. */
public class InterstitialAdSession {
    public ImpressionTracker impressionTracker;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public MaxAd ad;
    public String adSource;
    public String adSlot;
    public String placementInfo;
    public String adUnitId;
    public String placementId;
    public AdFormat adType = AdFormat.NATIVE;
}
