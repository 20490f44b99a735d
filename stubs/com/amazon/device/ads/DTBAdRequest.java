// Stand-in for Amazon APS (com.amazon.android:aps-sdk, not served here): DTBAdRequest. A request for sizes with
// slot ids bids at once (on the main thread) once AdRegistration is initialized; otherwise it fails.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    private final List<DTBAdSize> sizes = new ArrayList<>();

    public void setSizes(DTBAdSize... adSizes) {
        sizes.clear();
        sizes.addAll(Arrays.asList(adSizes));
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AdRegistration.isInitialized()) {
                callback.onFailure(new AdError(AdError.ErrorCode.INTERNAL_ERROR, "AdRegistration is not initialized"));
                return;
            }
            List<DTBAdSize> bids = new ArrayList<>();
            for (DTBAdSize s : sizes) {
                if (!TextUtils.isEmpty(s.getSlotUUID())) bids.add(s);
            }
            if (bids.isEmpty()) callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No ad size with a slot id"));
            else callback.onSuccess(new DTBAdResponse(bids));
        });
    }
}
