/*
 * Native ad unit backed by AppLovin MAX. loadAd2 creates a fresh MaxNativeAdLoader, copies the
 * stored extra parameters onto it, attaches listeners that receive this instance, and starts
 * loading. showAd needs a loaded ad, a config and native memory headroom. It builds a view from
 * the config's view ids, renders the ad into the container, then destroys every pending ad except
 * the one shown. destroy releases the pending ads through the loader and clears all state.
 */
package app.ads;

import ad.sdk.config.AdFormat;
import ads.prefs.RemoteConfig;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.graphics.colorspace.Qq9QQ9QqQQ9Q_2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class AppLovinNativeAd extends NativeAdBase {
    /**
     * Raw list of MaxAd objects waiting to be destroyed through fullAdLoader; each one is cast
     * when read.
     */
    public final ArrayList pendingAds;
    public MaxAd loadedAd;
    public MaxNativeAdLoader fullAdLoader;
    public MaxNativeAdView nativeAdView;
    /**
     * volatile so that a value written on another thread is seen by isReady.
     */
    public volatile boolean isAdReady;

    public AppLovinNativeAd(Context context, String id) {
        super(context, id);
        this.pendingAds = new ArrayList(2);
    }

    @Override
    public final void destroy() {
        // Pending ads are destroyed through the current loader. With no loader, the list is
        // cleared without destroying them.
        if (this.fullAdLoader != null) {
            Iterator iterator = this.pendingAds.iterator();
            while (iterator.hasNext()) {
                MaxAd ad = (MaxAd) iterator.next();
                this.fullAdLoader.destroy(ad);
            }
        }

        this.pendingAds.clear();
        this.fullAdLoader = null;
        this.loadedAd = null;
        this.nativeAdView = null;
        this.isAdReady = false;
        super.destroy();
    }

    @Override
    public final void setExtraParameter(@NonNull String key, @Nullable String value) {
        // Forwarded to the live loader now, and also stored so the next loader made in loadAd2
        // gets it too.
        if (this.fullAdLoader != null) {
            this.fullAdLoader.setExtraParameter(key, value);
        }

        this.extraParameters.put(key, value);
    }

    @Override
    public final void loadAd2() {
        this.loadAd3(null);
        // Readiness resets before the new loader starts, so isReady returns false until something
        // sets the flag again.
        this.isAdReady = false;
        // Each call replaces the loader; ads held in pendingAds are left as they are here.
        this.fullAdLoader = new MaxNativeAdLoader(this.adUnitId, this.context);
        if (!this.extraParameters.isEmpty()) {
            Iterator iterator = this.extraParameters.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                this.fullAdLoader.setExtraParameter((String) entry.getKey(), (String) entry.getValue());
            }
        }

        this.fullAdLoader.setNativeAdListener(new AppLovinNativeAdListener(this));
        this.fullAdLoader.setRevenueListener(new Qq9QQ9QqQQ9Q_2(this));
        if (!TextUtils.isEmpty(null)) {
            this.fullAdLoader.setPlacement(null);
        }

        this.fullAdLoader.loadAd();
    }

    @Override
    public final boolean isReady() {
        return this.isAdReady;
    }

    @Override
    public final void fetchAd() {
        if (this.nativeAdView != null) {
            this.nativeAdView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void showAd(ViewGroup container, String placement) {
        String error = null;
        // Needs both a loaded ad and a loader; without them the show is reported with the error
        // "Ad Not Ready".
        if (this.loadedAd != null && this.fullAdLoader != null) {
            if (this.config != null) {
                String waterfallName;
                int responseCount;
                // Under the native memory limit the show is abandoned. The limit is logged, and
                // the display failure is reported with the network, the waterfall name, the
                // response count (-1 with no waterfall), the creative id and the time since
                // requestTime.
                if (RemoteConfig.isMemoryLimitExceeded(AdFormat.NATIVE)) {
                    AdEvents.logMemoryLimited(AdFormat.NATIVE, this.adUnitId, placement);
                    if (this.loadedAd == null) {
                        this.notifyDisplayFailed(this.adUnitId, "Memory limit reached", placement, null, null, -1, null, System.currentTimeMillis() - this.requestTime);
                    } else {
                        MaxAdWaterfallInfo waterfall = this.loadedAd.getWaterfall();
                        waterfallName = waterfall != null ? waterfall.getName() : null;
                        responseCount = waterfall != null ? waterfall.getNetworkResponses().size() : -1;
                        this.notifyDisplayFailed(this.adUnitId, "Memory limit reached", placement, this.loadedAd.getNetworkName(), waterfallName, responseCount, this.loadedAd.getCreativeId(), System.currentTimeMillis() - this.requestTime);
                    }
                    return;
                }

                // A null error here reports a successful show, and it is sent before rendering.
                this.notifyShown(placement, null);
                // Maps the config's layout and view ids to the title, body, icon, media,
                // call-to-action, advertiser, options and star-rating slots.
                MaxNativeAdViewBinder viewBinder = (new MaxNativeAdViewBinder.Builder(this.config.layoutId)).setTitleTextViewId(this.config.headlineId).setBodyTextViewId(this.config.bodyId).setIconImageViewId(this.config.iconId).setMediaContentViewGroupId(this.config.mediaId).setCallToActionButtonId(this.config.ctaId).setAdvertiserTextViewId(this.config.advertiserId).setOptionsContentViewGroupId(this.config.optionsViewId).setStarRatingContentViewGroupId(this.config.starsId).build();
                this.nativeAdView = new MaxNativeAdView(viewBinder, this.context);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                this.nativeAdView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                // Clears the container first so the new ad view is its only child.
                container.removeAllViews();
                this.fullAdLoader.render(this.nativeAdView, this.loadedAd);
                container.addView(this.nativeAdView);
                this.nativeAdView.setVisibility(View.VISIBLE);
                // Once rendered, the ad is used up, so the unit isn't ready again until the flag
                // is set anew.
                this.isAdReady = false;
                super.showAd(container, placement);
                // Destroys every pending ad except the one on screen. Each is removed through the
                // iterator so the list isn't changed mid-loop.
                Iterator iterator = this.pendingAds.iterator();

                while (iterator.hasNext()) {
                    MaxAd pendingAd = (MaxAd) iterator.next();
                    if (pendingAd != this.loadedAd) {
                        this.fullAdLoader.destroy(pendingAd);
                        iterator.remove();
                    }
                }
                return;
            }
            // A loaded ad without a config is reported as "ViewBinder not set".
            error = "ViewBinder not set";
        } else {
            error = "Ad Not Ready";
        }

        notifyShown(placement, error);
    }
}
