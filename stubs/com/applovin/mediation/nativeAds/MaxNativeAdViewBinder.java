// Stand-in for AppLovin MAX's MaxNativeAdViewBinder as in SDK 12+ (not served; the served 11.5.3 lacks the star-rating
// slot the app sets). Same fields as 11.5.3, which its MaxNativeAdView reads, plus starRatingContentViewGroupId.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdViewBinder {
    protected final View mainView;
    protected final int layoutResourceId;
    protected final int titleTextViewId;
    protected final int advertiserTextViewId;
    protected final int bodyTextViewId;
    protected final int iconImageViewId;
    protected final int iconContentViewId;
    protected final int optionsContentViewGroupId;
    protected final int optionsContentFrameLayoutId;
    protected final int mediaContentViewGroupId;
    protected final int mediaContentFrameLayoutId;
    protected final int callToActionButtonId;
    protected final int starRatingContentViewGroupId;
    protected final String templateType;

    private MaxNativeAdViewBinder(Builder b) {
        // Always null in this stub, whose Builder takes only a layout resource id, unlike the
        // SDK's Builder, which can also wrap an existing View; the icon-content and frame-layout
        // ids below stay 0 and the template type null, as no setter fills them.
        mainView = null;
        layoutResourceId = b.layoutResourceId;
        titleTextViewId = b.titleTextViewId;
        advertiserTextViewId = b.advertiserTextViewId;
        bodyTextViewId = b.bodyTextViewId;
        iconImageViewId = b.iconImageViewId;
        iconContentViewId = 0;
        optionsContentViewGroupId = b.optionsContentViewGroupId;
        optionsContentFrameLayoutId = 0;
        mediaContentViewGroupId = b.mediaContentViewGroupId;
        mediaContentFrameLayoutId = 0;
        callToActionButtonId = b.callToActionButtonId;
        starRatingContentViewGroupId = b.starRatingContentViewGroupId;
        templateType = null;
    }

    public static class Builder {
        private final int layoutResourceId;
        private int titleTextViewId;
        private int advertiserTextViewId;
        private int bodyTextViewId;
        private int iconImageViewId;
        private int optionsContentViewGroupId;
        private int mediaContentViewGroupId;
        private int callToActionButtonId;
        private int starRatingContentViewGroupId;

        public Builder(int layoutResourceId) { this.layoutResourceId = layoutResourceId; }

        public Builder setTitleTextViewId(int id) { titleTextViewId = id; return this; }
        public Builder setAdvertiserTextViewId(int id) { advertiserTextViewId = id; return this; }
        public Builder setBodyTextViewId(int id) { bodyTextViewId = id; return this; }
        public Builder setIconImageViewId(int id) { iconImageViewId = id; return this; }
        public Builder setOptionsContentViewGroupId(int id) { optionsContentViewGroupId = id; return this; }
        public Builder setMediaContentViewGroupId(int id) { mediaContentViewGroupId = id; return this; }
        public Builder setCallToActionButtonId(int id) { callToActionButtonId = id; return this; }
        public Builder setStarRatingContentViewGroupId(int id) { starRatingContentViewGroupId = id; return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(this); }
    }
}
