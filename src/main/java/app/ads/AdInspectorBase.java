/*
 * Abstract base that holds a volatile state starting at 1 and empty change hooks to override;
 * subclasses supply ad loading and inspector opening.
 */
package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import android.app.Activity;

public abstract class AdInspectorBase {
    public volatile int state = 1;

    @Deprecated
    public void onDeprecatedStateChanged(boolean fold) {

    }

    public void onStateChanged(boolean fold) {
        
    }

    public abstract void loadAd(@NonNull Context context);
    public abstract void openInspector(Activity activity);
}
