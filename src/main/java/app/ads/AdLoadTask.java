package app.ads;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.ForcedSender;

import reporting.TransportContext;

import ad.sdk.config.AdSdkConfig;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.concurrent.CountDownLatch;

/**
 * Runnable with an int kind field.
 *
 * 0 = starts an interstitial load for the given ad slot.
 * Any other kind = forces a high-priority send on the transport, then releases the latch.
 */
public final class AdLoadTask implements Runnable {
    /**
     * Read as an AdBaseController when kind is 0 and as a TransportContext otherwise.
     */
    public final int kind;
    public final Object target;
    /**
     * Cast to String when kind is 0 and to CountDownLatch otherwise, so what is stored here must
     * match kind.
     */
    public final Object latch;

    public AdLoadTask(int kind, Object target, CountDownLatch latch) {
        this.kind = kind;
        this.target = target;
        this.latch = latch;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AdmobInterstitial ctrl = (AdmobInterstitial) target;
                String adSlot = (String) latch;
                // Records the request time and logs the request before the load call that will
                // report back through AdCallbackListener.
                ctrl.startLoad(adSlot);
                AdRequest adRequest = new AdRequest.Builder().build();
                Context context = AdSdkConfig.context;
                InterstitialAd.load(context, ctrl.adUnitId, adRequest,
                        new InterstitialLoadCallback2(ctrl, adSlot));
                break;
            }
            default: {
                TransportContext tc = (TransportContext) target;
                CountDownLatch lat = (CountDownLatch) latch;
                // Only a runtime transport is sent; the runtime logs and skips any other kind.
                ForcedSender.sendBlocking(tc.transport, Priority.HIGHEST);
                // Counted down only after schedule returns, so a waiter resumes once the event is
                // handed to the scheduler.
                lat.countDown();
                break;
            }
        }
    }
}
