// Stand-in for Google Mobile Ads (not served here): the shared "network" behind the stand-in classes. A request
// with an ad unit id fills at once on the main thread; full-screen ads show as a plain dialog with a close button.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StandInNetwork {
    public static final String ADAPTER = "com.google.ads.mediation.admob.AdMobAdapter";

    private StandInNetwork() {}

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Null when the request can fill, else the error a network gives for it. */
    public static LoadAdError check(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            return new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST, "Invalid request: missing ad unit id", "com.google.android.gms.ads", null);
        }
        return null;
    }

    /** Shows a full-screen plain ad; a tap on the text is a click, the button closes it. */
    public static void showScreen(Activity activity, String text, FullScreenContentCallback cb,
                                  OnPaidEventListener paid, Runnable onClose) {
        if (activity == null || activity.isFinishing()) {
            if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, "The ad can not be shown when app is not in foreground.", "com.google.android.gms.ads"));
            return;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.DKGRAY);
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setOnClickListener(v -> { if (cb != null) cb.onAdClicked(); });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(label);
        root.addView(close);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            if (onClose != null) onClose.run();
            if (cb != null) cb.onAdDismissedFullScreenContent();
        });
        dialog.show();
        if (cb != null) {
            cb.onAdShowedFullScreenContent();
            cb.onAdImpression();
        }
        if (paid != null) paid.onPaidEvent(new AdValue(0, "USD", 0L));
    }
}
