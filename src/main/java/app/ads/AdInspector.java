/*
 * Lazily created singleton built on AdInspectorBase: openInspector passes the activity to the
 * Google Mobile Ads ad inspector, and loadAd sets state to 2 and posts a task to the main looper
 * after 5000 ms.
 */
package app.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.qQqq99qq_2;

import com.google.android.gms.ads.MobileAds;

import android.app.Activity;

public final class AdInspector extends AdInspectorBase {
    public volatile static AdInspector instance;

    public static AdInspector getInstance() {
        if (instance == null) {
            synchronized (AdInspector.class) {
                if (instance == null) {
                    instance = new AdInspector();
                }
            }
        }
        return instance;
    }

    @Override
    public final void openInspector(Activity activity) {
        MobileAds.openAdInspector(activity, new androidx.room.qqqQQqQqq9qqQ_2(1));
    }

    @Override
    public final void loadAd(@NonNull Context context) {
        // State 2 or 3 returns early, so repeat calls made before state changes schedule no second
        // task.
        if (state == 2 || state == 3) {
            return;
        }
        state = 2;
        new Handler(Looper.getMainLooper()).postDelayed(new qQqq99qq_2(this, 4), 5000L);
    }
}
