/*
 * Runnable that captures a context and an ad unit id, then on run hands both, with the fixed MAX
 * event format, to ApsAdManager.initNetwork.
 */
package app.ads;

import ad.sdk.config.AdEventCallback;

import android.content.Context;

public final class AdLoadRunnable implements Runnable {

    public final String adUnitId;

    public final Context context;

    public final AdEventCallback format = AdEventCallback.MAX;
    /**
     * @param ad_unit_id        广告位Id
     */
    public AdLoadRunnable(Context context, String ad_unit_id) {
        this.adUnitId = ad_unit_id;
        this.context = context;
    }

    @Override
    public final void run() {
        ApsAdManager.initNetwork(context, format, adUnitId);
    }
}
