/*
 * Loads an AdMob native ad through AdLoader and renders it into a caller-supplied ViewGroup, using
 * the view ids held in config. loadAd2 clears the ready flag and starts a request with
 * NativeAdCallback and NativeAdListener attached. showAd reads nativeAd and pendingAds, which must
 * have been filled after a load. It checks, in order, that an ad exists, that config is set and
 * that the memory limit allows showing. It then builds a NativeAdView, binds each asset whose view
 * exists, swaps it into the container and destroys the other pending ads. destroy releases every
 * pending ad and resets adView, nativeAd and loaded.
 */
package app.ads;

import ad.sdk.config.AdFormat;

import ad.sdk.config.AdSdkConfig;
import ads.prefs.RemoteConfig;

import app.resources.DrawableIds;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdMobNativeAd extends NativeAdBase {
    /**
     * Holds NativeAd objects, as the casts in destroy and showAd assume; it is a raw list with
     * initial capacity 2.
     */
    public final ArrayList pendingAds = new ArrayList(2);
    public NativeAdView adView;
    /**
     * Volatile so isReady sees the latest value across threads; it is cleared both when a load
     * starts and right after a show, so one load allows one display.
     */
    public volatile boolean loaded;
    public NativeAd nativeAd;

    public AdMobNativeAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    @Override
    public final void destroy() {
        // Every pending ad is destroyed before the list is cleared; nativeAd itself is only nulled
        // here, not destroyed directly.
        for (NativeAd ad : (ArrayList<NativeAd>) pendingAds) {
            ad.destroy();
        }
        pendingAds.clear();
        if (nativeAd != null) {
            nativeAd = null;
        }
        adView = null;
        loaded = false;
        super.destroy();
    }

    /**
     * Hides the current ad view only when it is attached to a parent; the view is kept, not
     * removed or released.
     */
    @Override
    public final void fetchAd() {
        NativeAdView nativeAdView = adView;
        if (nativeAdView != null && nativeAdView.getParent() != null) {
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void loadAd2() {
        // loadAd3(null) runs before the ready flag is cleared and the new request is built.
        loadAd3(null);
        loaded = false;
        new AdLoader.Builder(AdSdkConfig.context, adUnitId)
                .forNativeAd(new NativeAdCallback(0, this, null))
                .withAdListener(new NativeAdListener(this))
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final boolean isReady() {
        return loaded;
    }

    @Override
    public final void showAd(ViewGroup viewGroup, String adSource) {
        String error;
        // The first two failures fall through to notifyShown(adSource, error) at the end; the
        // memory-limit case instead reports a display failure and returns early.
        if (nativeAd == null) {
            error = "Ad Not Ready";
        } else if (config == null) {
            error = "ViewBinder not set";
        } else if (RemoteConfig.isMemoryLimitExceeded(AdFormat.NATIVE)) {
            AdEvents.logMemoryLimited(AdFormat.NATIVE, adUnitId, adSource);
            NativeAd nativeAd = this.nativeAd;
            ResponseInfo responseInfo = nativeAd == null ? null : nativeAd.getResponseInfo();
            // Duration is the time since requestTime, e.g. a request at 1000 ms shown at 4500 ms
            // reports 3500; the adapter class name comes from the response info when present.
            notifyDisplayFailed(adUnitId, "Memory limit reached", adSource,
                    responseInfo != null ? responseInfo.getMediationAdapterClassName() : null,
                    null, 0, null, System.currentTimeMillis() - requestTime);
            return;
        } else {
            // notifyShown with a null error fires before the view is built, so it precedes the
            // actual attach.
            notifyShown(adSource, null);
            Context applicationContext = context.getApplicationContext();
            NativeAd nativeAd = this.nativeAd;
            // The layout is inflated without a parent, then wrapped in a new NativeAdView so each
            // asset view can be registered on it.
            View inflate = ((LayoutInflater) applicationContext.getSystemService("layout_inflater")).inflate(config.layoutId, null);
            NativeAdView nativeAdView = new NativeAdView(applicationContext);
            nativeAdView.addView(inflate);
            // Each asset is bound and registered only when its id resolves in the inflated layout;
            // a missing view is skipped silently.
            TextView textView = (TextView) nativeAdView.findViewById(config.headlineId);
            if (textView != null) {
                textView.setText(nativeAd.getHeadline());
                nativeAdView.setHeadlineView(textView);
            }
            TextView textView2 = (TextView) nativeAdView.findViewById(config.bodyId);
            if (textView2 != null) {
                textView2.setText(nativeAd.getBody());
                nativeAdView.setBodyView(textView2);
            }
            TextView textView3 = (TextView) nativeAdView.findViewById(config.ctaId);
            if (textView3 != null) {
                textView3.setText(nativeAd.getCallToAction());
                nativeAdView.setCallToActionView(textView3);
            }
            ImageView imageView = (ImageView) nativeAdView.findViewById(config.iconId);
            if (imageView != null) {
                // The icon view is registered even when the ad has no icon; it just keeps its
                // layout drawable.
                if (nativeAd.getIcon() != null) {
                    imageView.setImageDrawable(nativeAd.getIcon().getDrawable());
                }
                nativeAdView.setIconView(imageView);
            }
            MediaView mediaView = null;
            View findViewById = nativeAdView.findViewById(config.mediaId);
            if (findViewById != null) {
                // When the media slot is not a MediaView, a new MediaView is inserted just after
                // it in the same parent with the same layout params, and the original is hidden; a
                // placeholder at index 2 gives a MediaView at index 3. The parent cast needs the
                // slot to sit in a ViewGroup.
                if (findViewById instanceof MediaView) {
                    mediaView = (MediaView) findViewById;
                } else {
                    Context context = findViewById.getContext();
                    ViewGroup.LayoutParams layoutParams = findViewById.getLayoutParams();
                    MediaView mediaView2 = new MediaView(context.getApplicationContext());
                    ViewGroup viewGroup2 = (ViewGroup) findViewById.getParent();
                    int indexOfChild = viewGroup2.indexOfChild(findViewById);
                    findViewById.setVisibility(View.GONE);
                    viewGroup2.addView(mediaView2, indexOfChild + 1, layoutParams);
                    mediaView = mediaView2;
                }
            }
            if (mediaView != null) {
                mediaView.setMediaContent(nativeAd.getMediaContent());
                nativeAdView.setMediaView(mediaView);
            }
            ViewGroup viewGroup3 = (ViewGroup) nativeAdView.findViewById(config.starsId);
            if (nativeAd.getStarRating() != null && viewGroup3 != null) {
                // The rating picks the highest threshold it meets: 5.0, 4.5, 4.0, 3.5; 4.7 gives
                // the 4.5-star drawable, and anything below 3.5 shows nothing and leaves the stars
                // view unregistered.
                double starRating = nativeAd.getStarRating().floatValue();
                Context context2 = this.context;

                // Resolve star drawable at runtime via the context's resources.
                Resources res = context2.getResources();
                Drawable starDrawable = null;
                if (starRating >= 5.0f) {
                    starDrawable = res.getDrawable(DrawableIds.prilaren_ad_stars_5);
                } else if (starRating >= 4.5) {
                    starDrawable = res.getDrawable(DrawableIds.prilaren_ad_stars_4_5);
                } else if (starRating >= 4.0f) {
                    starDrawable = res.getDrawable(DrawableIds.prilaren_ad_stars_4);
                } else if (starRating >= 3.5) {
                    starDrawable = res.getDrawable(DrawableIds.prilaren_ad_stars_3_5);
                }

                if (starDrawable != null) {
                    ImageView imageView2 = new ImageView(context2.getApplicationContext());
                    // The single ImageView copies the container's own layout params and replaces
                    // all of the container's children.
                    imageView2.setLayoutParams(viewGroup3.getLayoutParams());
                    imageView2.setImageDrawable(starDrawable);
                    viewGroup3.removeAllViews();
                    viewGroup3.addView(imageView2);
                    nativeAdView.setStarRatingView(viewGroup3);
                }
            }
            TextView textView4 = (TextView) nativeAdView.findViewById(config.advertiserId);
            if (textView4 != null && nativeAd.getAdvertiser() != null) {
                textView4.setText(nativeAd.getAdvertiser());
                nativeAdView.setAdvertiserView(textView4);
            }
            // The ad is attached only after all asset views are registered on the NativeAdView.
            nativeAdView.setNativeAd(nativeAd);
            adView = nativeAdView;
            // The container is emptied so this ad view is its only child; visibility 0 is
            // View.VISIBLE.
            viewGroup.removeAllViews();
            viewGroup.addView(adView);
            adView.setVisibility(0);
            // Cleared after showing, so isReady reports false until another load sets it.
            loaded = false;
            super.showAd(viewGroup, adSource);
            // Every pending ad except the one just shown is destroyed and removed; the shown ad
            // stays in the list until destroy.
            Iterator<NativeAd> it = pendingAds.iterator();
            while (it.hasNext()) {
                NativeAd ad = it.next();
                if (ad != this.nativeAd) {
                    ad.destroy();
                    it.remove();
                }
            }
            return;
        }
        // Reached only when the ad or config is missing, reporting that error text.
        notifyShown(adSource, error);
    }

}
