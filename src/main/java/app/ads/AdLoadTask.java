package app.ads;

import transport.EventTransport;

import transport.TransportPriority;

import reporting.TransportContext;

import runtime.TransportEvent;

import runtime.TransportImpl;

import runtime.TransportRuntime;

import model.EventPayload;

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
                AdBaseController ctrl = (AdBaseController) target;
                String adSlot = (String) latch;
                // Records the request time and logs the request before the load call that will
                // report back through AdCallbackListener.
                ctrl.startLoad(adSlot);
                AdRequest adRequest = new AdRequest.Builder().build();
                Context context = AdSdkConfig.appContext;
                InterstitialAd.load(context, ctrl.adUnitId, adRequest,
                        new AdCallbackListener(ctrl, adSlot));
                break;
            }
            default: {
                TransportContext tc = (TransportContext) target;
                CountDownLatch lat = (CountDownLatch) latch;
                TransportPriority priority = TransportPriority.HIGHEST;
                EventTransport<EventPayload> eventTransport = tc.transport;
                // This throws before countDown, so a thread waiting on the latch is not released
                // for other transport types.
                if (!(eventTransport instanceof TransportImpl)) {
                    throw new IllegalArgumentException("Expected instance of TransportImpl.");
                }
                TransportImpl transportImpl = (TransportImpl) eventTransport;
                TransportEvent event = transportImpl.eventFactory.createEvent(priority);
                TransportRuntime transportRuntime = TransportRuntime.getInstance();
                transportRuntime.scheduler.schedule(event, 1);
                // Counted down only after schedule returns, so a waiter resumes once the event is
                // handed to the scheduler.
                lat.countDown();
                break;
            }
        }
    }
}
