/*
 * A FrameLayout holding the slots of a native ad: title, body, icon, primary view, action view,
 * advertiser text, options and star rating. When built with attributes, init creates one child per
 * slot through createChildView, gives it a fixed id and adds it in order, so later slots draw
 * above earlier ones where they overlap. Callers can then swap slot references through the
 * setters, place a title from a rectangle with setTitle, or resize and reposition any child
 * through updateLayoutParams.
 */
package com.adsdk.android.ads.nativead;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import layout.ChildLayoutParams;

import resources.AdViewIds;

/**
 * The public fields, getters and setters expose the same references. A setter only replaces the
 * reference and does not add or remove any child view.
 */
public class OxNativeAdContainerView extends FrameLayout {
    public OxNativeAdTitleView adTitleView;
    public OxNativeAdBobyView adBodyView;
    public OxNativeAdPrimaryView adPrimaryView;
    public OxAdIconView adIconContainerView;
    public OxNativeAdActionView adActionView;
    public FrameLayout starRatingContentView;
    public FrameLayout optionsContentView;
    public TextView advertiserView;

    /**
     * Unlike the other two constructors, this one does not call init, so every slot field stays
     * null until a setter assigns it.
     */
    public OxNativeAdContainerView(Context context) {
        super(context);
    }

    public OxNativeAdContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OxNativeAdContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Ids come from AdViewIds, so findViewById on this container finds each slot. The adding order
     * sets drawing order: star rating ends up on top and title at the bottom.
     */
    private void init() {
        createChildView("adTitleView", AdViewIds.ad_title_container_view);
        createChildView("adBodyView", AdViewIds.ad_body_container_view);
        createChildView("adIconContainerView", AdViewIds.ad_icon_container_view);
        createChildView("adPrimaryView", AdViewIds.ad_primary_view);
        createChildView("adActionView", AdViewIds.ad_action_container_view);
        createChildView("advertiserView", AdViewIds.ad_advertiser_view);
        createChildView("optionsContentView", AdViewIds.ad_options_content);
        createChildView("starRatingContentView", AdViewIds.ad_star_rating);
    }

    public OxNativeAdTitleView getAdTitleView() {
        return adTitleView;
    }

    public void setAdTitleView(OxNativeAdTitleView adTitleView) {
        this.adTitleView = adTitleView;
    }

    public OxNativeAdBobyView getAdBodyView() {
        return adBodyView;
    }

    public void setAdBodyView(OxNativeAdBobyView adBodyView) {
        this.adBodyView = adBodyView;
    }

    public OxNativeAdPrimaryView getAdPrimaryView() {
        return adPrimaryView;
    }

    public void setAdPrimaryView(OxNativeAdPrimaryView adPrimaryView) {
        this.adPrimaryView = adPrimaryView;
    }

    public OxAdIconView getAdIconView() {
        return adIconContainerView;
    }

    public void setAdIconView(OxAdIconView adIconContainerView) {
        this.adIconContainerView = adIconContainerView;
    }

    public OxNativeAdActionView getAdActionView() {
        return adActionView;
    }

    public void setAdActionView(OxNativeAdActionView adActionView) {
        this.adActionView = adActionView;
    }

    public FrameLayout getStarRatingContentView() {
        return starRatingContentView;
    }

    public void setStarRatingContentView(FrameLayout starRatingContentView) {
        this.starRatingContentView = starRatingContentView;
    }

    public FrameLayout getOptionsContentView() {
        return optionsContentView;
    }

    public void setOptionsContentView(FrameLayout optionsContentView) {
        this.optionsContentView = optionsContentView;
    }

    public TextView getAdvertiserView() {
        return advertiserView;
    }

    public void setAdvertiserView(TextView advertiserView) {
        this.advertiserView = advertiserView;
    }

    /**
     * A null target is ignored. The view's current layout params must be ChildLayoutParams, or the
     * cast throws ClassCastException. Width, height and all four margins are overwritten and then
     * reapplied, and setLayoutParams requests a new layout.
     */
    public void updateLayoutParams(View targetView, int width, int height, int left, int top, int right, int bottom) {
        if (targetView == null) {
            return;
        }
        MarginLayoutParams layoutParams = (ChildLayoutParams) targetView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.setMargins(left, top, right, bottom);
        targetView.setLayoutParams(layoutParams);
    }


    /**
     * Replaces the title reference and sizes the given view from the rectangle, using its left and
     * top as margins; Rect(10, 20, 110, 60) gives a 100 by 40 view at leftMargin 10 and topMargin
     * 20. The view is not added here, and the title created by init remains a child.
     */
    public void setTitle(OxNativeAdTitleView oxNativeTitleAdView, Rect titleRect) {
        adTitleView = oxNativeTitleAdView;
        final FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                titleRect.width(),
                titleRect.height());
        titleParams.leftMargin = titleRect.left;
        titleParams.topMargin = titleRect.top;
        adTitleView.setLayoutParams(titleParams);
    }


    /**
     * Dispatches on the slot name, and a name with no matching case creates nothing. Each new view
     * starts without an id, so it gets the one passed in before being added.
     */
    private void createChildView(String fieldName, int viewId) {
        switch (fieldName) {
            case "adTitleView":
                adTitleView = new OxNativeAdTitleView(getContext());
                adTitleView.setId(viewId);
                addView(adTitleView);
                break;
            case "adBodyView":
                adBodyView = new OxNativeAdBobyView(getContext());
                adBodyView.setId(viewId);
                addView(adBodyView);
                break;
            case "adPrimaryView":
                adPrimaryView = new OxNativeAdPrimaryView(getContext());
                adPrimaryView.setId(viewId);
                addView(adPrimaryView);
                break;
            case "adIconContainerView":
                adIconContainerView = new OxAdIconView(getContext());
                adIconContainerView.setId(viewId);
                addView(adIconContainerView);
                break;
            case "adActionView":
                adActionView = new OxNativeAdActionView(getContext());
                adActionView.setId(viewId);
                addView(adActionView);
                break;
            case "starRatingContentView":
                starRatingContentView = new FrameLayout(getContext());
                starRatingContentView.setId(viewId);
                addView(starRatingContentView);
                break;
            case "optionsContentView":
                optionsContentView = new FrameLayout(getContext());
                optionsContentView.setId(viewId);
                addView(optionsContentView);
                break;
            case "advertiserView":
                advertiserView = new TextView(getContext());
                advertiserView.setId(viewId);
                addView(advertiserView);
                break;
        }
    }
}
