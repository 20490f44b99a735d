/*
 * Bid callback that discards both success and failure, so APS responses sent here reach no other
 * code.
 */
package app.ads;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdResponse;

public final class ApsEmptyAdCallback implements DTBAdCallback {
    @Override
    public void onFailure(AdError adError) {

    }

    @Override
    public void onSuccess(DTBAdResponse dtbAdResponse) {

    }
}
