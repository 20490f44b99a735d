/*
 * Shows an already built native ad view full screen, with a circular countdown skip button in the
 * top-right corner, and reports the ad's revenue and waterfall data when the screen is destroyed.
 * The caller hands over the ad view and the session through static fields before the activity
 * starts. onCreate moves the view into the root layout and starts the countdown, whose finish
 * listener closes the activity. onDestroy detaches the view and stops the session handler. It then
 * sends one event report and, when both an ad and a tracker exist, one revenue log, and finally
 * clears the session.
 */
package com.adsdk.android.ads.interstitial.max;

import callbacks.CountdownClickListener;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdWaterfallInfo;

import core.AdRevenueLogger;
import core.CountdownView;
import core.InterstitialAdSession;

import handlers.CountdownHandler;

import reporting.AdEventReporter;

import resources.AdViewIds;
import resources.CountdownStyleable;
import resources.LayoutIds;

import tracking.ImpressionTracker;

/**
 * root_view in activity_ox_native_interstitial must be a FrameLayout, because the findViewById
 * result is assigned to a FrameLayout field and any other type fails the cast.
 */
public class OxNativeInterstitialActivity extends Activity {
    public CountdownView countdownView;
    public FrameLayout rootView;
    
    // 静态变量保存 nativeAd 视图
    public static View nativeAdView;
    
    /**
     * Read only in onDestroy and set to null at the end of it, so a session assigned here is
     * reported at most once by this activity.
     */
    public static InterstitialAdSession currentSession;

    /**
     * Must be called before the activity is created, since onCreate adds the view only when this
     * field is non-null; onDestroy removes the view from the layout but leaves this field set.
     */
    public static void setNativeAdView(View nativeAdView) {
        OxNativeInterstitialActivity.nativeAdView = nativeAdView;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Android requires window features to be requested before setContentView, which is why the
        // feature request comes before the layout is set.
        super.onCreate(savedInstanceState);
        // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 隐藏标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 设置全屏布局
        setContentView(LayoutIds.activity_ox_native_interstitial);

        // 初始化根布局
        rootView = findViewById(AdViewIds.root_view);
        // 显示根布局
        rootView.removeAllViews();
        // removeAllViews empties whatever the layout placed in root_view, so only the ad view and
        // the countdown button end up in it.
        rootView.setVisibility(View.VISIBLE);

        // 添加 native ad 视图到根布局
        if (nativeAdView != null) {
            FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayoutParams.gravity = Gravity.CENTER;
            // A view can have only one parent, and addView throws IllegalStateException otherwise,
            // so the ad view is first detached from any earlier container, such as the root of a
            // previous instance of this activity.
            if (nativeAdView.getParent() instanceof ViewGroup) {
                ((ViewGroup) nativeAdView.getParent()).removeView(nativeAdView);
            }
            rootView.addView(nativeAdView, contentLayoutParams);
        }

        // 创建右上角的跳过按钮
        FrameLayout.LayoutParams skipLayoutParams = new FrameLayout.LayoutParams(dpToPx(45), dpToPx(45));
        // The button is a 45dp square pinned top-end, with a 25dp top margin and a 14dp right
        // margin; at density 3.0 that is 135px square, 75px down and 42px from the right edge.
        skipLayoutParams.gravity = Gravity.END | Gravity.TOP;
        skipLayoutParams.setMargins(0, dpToPx(25), dpToPx(14),0);

        // The view's fields are set directly here; these values are the baseline that the theme
        // attributes and the setter calls below may override.
        countdownView = new CountdownView(this, null, 0);

        // 初始化倒计时视图的默认样式
        countdownView.backgroundColor = Color.parseColor("#33000000");
        countdownView.progressColor = Color.WHITE;
        countdownView.textColor = Color.WHITE;
        countdownView.iconColor = Color.WHITE;
        countdownView.textSize = 14.0F;
        countdownView.strokeWidth = 2.0F;
        countdownView.totalSeconds = 5;
        countdownView.remainingSeconds = 5;
        countdownView.textFormat = "%d";
        countdownView.iconSize = 16.0F;
        countdownView.iconStrokeWidth = 2.0F;
        countdownView.finished = false;
        countdownView.progress = 0.0F;
        countdownView.autoCloseWhenFinished = false;
        // Bound to the main looper, so its messages are handled on the UI thread.
        countdownView.handler = new CountdownHandler(countdownView, Looper.getMainLooper(), 3);

        // 读取倒计时视图的样式属性
        TypedArray array = obtainStyledAttributes(null, CountdownStyleable.PrilaRen_CountdownView, 0, 0);
        // With a null attribute set and zero default style and resource, values come only from the
        // activity theme; each getter falls back to the field value assigned just above when the
        // theme has no entry.
        try {
            countdownView.backgroundColor = array.getColor(CountdownStyleable.PrilaRen_CountdownView_prilaren_backgroundColor,
                    countdownView.backgroundColor);
            countdownView.progressColor = array.getColor(CountdownStyleable.PrilaRen_CountdownView_prilaren_progressColor,
                    countdownView.progressColor);
            countdownView.textColor = array.getColor(CountdownStyleable.PrilaRen_CountdownView_prilaren_textColor,
                    countdownView.textColor);
            countdownView.iconColor = array.getColor(CountdownStyleable.PrilaRen_CountdownView_prilaren_iconColor,
                    countdownView.iconColor);
            countdownView.textSize = array.getDimension(CountdownStyleable.PrilaRen_CountdownView_prilaren_textSize,
                    countdownView.textSize);
            countdownView.strokeWidth = array.getDimension(CountdownStyleable.PrilaRen_CountdownView_prilaren_strokeWidth,
                    countdownView.strokeWidth);
            countdownView.totalSeconds = array.getInteger(CountdownStyleable.PrilaRen_CountdownView_prilaren_totalSeconds,
                    countdownView.totalSeconds);
            // getString takes no default, so a null result is replaced with "%d" to keep a usable
            // format.
            countdownView.textFormat = array.getString(CountdownStyleable.PrilaRen_CountdownView_prilaren_textFormat);
            if (countdownView.textFormat == null) {
                countdownView.textFormat = "%d";
            }
            countdownView.iconSize = array.getDimension(CountdownStyleable.PrilaRen_CountdownView_prilaren_iconSize,
                    countdownView.iconSize);
            countdownView.iconStrokeWidth = array.getDimension(CountdownStyleable.PrilaRen_CountdownView_prilaren_strokeWidth,
                    countdownView.iconStrokeWidth);
            countdownView.autoCloseWhenFinished = array.getBoolean(
                    CountdownStyleable.PrilaRen_CountdownView_prilaren_autoCloseWhenFinished,
                    countdownView.autoCloseWhenFinished);
        } finally {
            // Recycled in finally so the TypedArray is released even if a getter throws.
            array.recycle();
        }
        // totalSeconds may have been changed by the theme, so remaining seconds and progress are
        // reset to start a full countdown from the final value.
        countdownView.remainingSeconds = countdownView.totalSeconds;
        countdownView.progress = 0.0F;

        // 初始化画笔
        countdownView.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Paints are built from the final colours and sizes. Progress and icon paints stroke with
        // round caps, and text is centred horizontally on its x coordinate.
        countdownView.backgroundPaint.setColor(countdownView.backgroundColor);
        countdownView.backgroundPaint.setStyle(Paint.Style.FILL);
        countdownView.progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        countdownView.progressPaint.setColor(countdownView.progressColor);
        countdownView.progressPaint.setStyle(Paint.Style.STROKE);
        countdownView.progressPaint.setStrokeWidth(countdownView.strokeWidth);
        countdownView.progressPaint.setStrokeCap(Paint.Cap.ROUND);
        countdownView.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        countdownView.textPaint.setColor(countdownView.textColor);
        countdownView.textPaint.setTextSize(countdownView.textSize);
        countdownView.textPaint.setTextAlign(Paint.Align.CENTER);
        countdownView.iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        countdownView.iconPaint.setColor(countdownView.iconColor);
        countdownView.iconPaint.setStyle(Paint.Style.STROKE);
        countdownView.iconPaint.setStrokeWidth(countdownView.iconStrokeWidth);
        countdownView.iconPaint.setStrokeCap(Paint.Cap.ROUND);
        new RectF();
        countdownView.setOnClickListener(new CountdownClickListener(countdownView, 15));

        // 配置跳过按钮的样式
        countdownView.setTotalSeconds(5);
        // 16 scaled pixels are converted with scaledDensity so the text follows the user's font
        // scale; a scaledDensity of 3.0 gives 48.
        countdownView.setTextSize(Math.round(16 * getResources().getDisplayMetrics().scaledDensity));
        countdownView.setIconSize(dpToPx(18));
        countdownView.setProgressColor(Color.parseColor("#e67e22"));
        countdownView.setBackgroundColor(Color.parseColor("#33000000"));
        countdownView.setTextColor(Color.WHITE);
        countdownView.setIconColor(Color.WHITE);

        // Finishing closes this screen, which leads to onDestroy and its reporting.
        countdownView.setOnCountdownFinishedListener(new CountdownView.OnCountdownFinishedListener() {
            @Override
            public void onFinish() {
                // 倒计时结束后关闭当前页
                finish();
            }
        });
        
        
        countdownView.setLayoutParams(skipLayoutParams);

        // 开始倒计时
        Handler handler = countdownView.handler;
        // Pending messages of both kinds are cleared before one of each is sent, so a restart
        // never leaves duplicates queued. The counters and startTime are reset before sending, so
        // the first handled message sees a fresh countdown.
        handler.removeMessages(1);
        handler.removeMessages(2);
        countdownView.finished = false;
        countdownView.remainingSeconds = countdownView.totalSeconds;
        countdownView.progress = 0.0F;
        countdownView.startTime = System.currentTimeMillis();
        handler.sendEmptyMessage(1);
        handler.sendEmptyMessage(2);

        // 添加跳过按钮到根布局
        rootView.addView(countdownView);
    }

    /**
     * Rounds to the nearest pixel; for example, 45dp at density 2.75 is 123.75, which gives 124.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaching the shared ad view lets it be added to another parent later. rootView is
        // checked for null because it is only assigned in onCreate.
        if (nativeAdView != null && rootView != null) {
            rootView.removeView(nativeAdView);
        }
        if (currentSession != null) {
            final ImpressionTracker impressionTracker = currentSession.impressionTracker;
            // Drops every pending callback and message on the session handler so none of them runs
            // after the screen is gone.
            currentSession.handler.removeCallbacksAndMessages(null);
            if (currentSession.ad != null) {
                // When waterfall info is missing, the auction id is null and both the network
                // response count and the latency become -1.
                final MaxAdWaterfallInfo waterfallInfo = currentSession.ad.getWaterfall();
                final String auctionId = waterfallInfo != null ? waterfallInfo.getName() : null;
                final int waterfallSize = waterfallInfo != null ? waterfallInfo.getNetworkResponses().size() : -1;
                final long waterfallLatencyMillis = waterfallInfo != null ? waterfallInfo.getLatencyMillis() : -1L;


                final double revenue = currentSession.ad.getRevenue();
                final String adUnitId = currentSession.adUnitId;
                AdEventReporter.reportAdEvent(
                        revenue, waterfallSize, waterfallLatencyMillis, System.currentTimeMillis(),
                        currentSession.adSource,
                        currentSession.adSlot,
                        currentSession.placementInfo,
                        adUnitId,
                        currentSession.placementId,
                        currentSession.ad.getNetworkName(),
                        auctionId, currentSession.ad.getCreativeId()
                );
            } else {
                // Without an ad, the event is still reported, with zero revenue, size and latency
                // and empty strings for network, auction id and creative id.
                AdEventReporter.reportAdEvent(
                        0.0d, 0, 0, System.currentTimeMillis(),
                        currentSession.adSource,
                        currentSession.adSlot,
                        currentSession.placementInfo,
                        currentSession.adUnitId,
                        currentSession.placementId,
                        "",
                        "", ""
                );
            }
            if (impressionTracker != null) {
                // Revenue is logged only when both a tracker and an ad exist; the waterfall values
                // are derived the same way as for the event report above.
                if (currentSession.ad != null) {
                    final MaxAdWaterfallInfo waterfallInfo = currentSession.ad.getWaterfall();
                    String auctionId = waterfallInfo != null ? waterfallInfo.getName() : null;
                    int auctionSize = waterfallInfo != null ? waterfallInfo.getNetworkResponses().size() : -1;
                    long auctionTime = waterfallInfo != null ? waterfallInfo.getLatencyMillis() : -1L;
                    ((AdRevenueLogger) impressionTracker.revenueLogger).logRevenue(
                            currentSession.adUnitId,
                            currentSession.adType,
                            currentSession.ad.getNetworkName(),
                            auctionId,
                            auctionSize,
                            auctionTime,
                            currentSession.ad.getCreativeId(),
                            currentSession.ad.getRevenue(),
                            System.currentTimeMillis()
                    );
                }
            }
        }
        // Cleared so a later instance does not report the same session again.
        currentSession = null;
    }
}
