/*
 * Deferred interstitial show: the ad, the activity and a fixed placement are captured when built,
 * and run passes them to AdmobInterstitial.showInterstitial on whichever thread calls it.
 */
package app.ads;

import android.app.Activity;

public final class EmailCloseTask implements Runnable {
    public final AdmobInterstitial interstitial;
    public final String placement;
    public final Activity activity;

    public EmailCloseTask(AdmobInterstitial admobInterstitial, Activity activity) {
        this.interstitial = admobInterstitial;
        this.placement = "EmailLite_I_Closemail";
        this.activity = activity;
    }

    @Override 
    public final void run() {
        AdmobInterstitial.showInterstitial(this.interstitial, this.placement, this.activity);
    }
}
