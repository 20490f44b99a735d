package app.ads;

import android.content.Context;

import androidx.annotation.NonNull;

import app.analytics.PrilaRenHelper;

import com.unity3d.ads.metadata.MetaData;

public final class UnityConsentSetter {

    /**
     * synchronized serializes metadata writes. If the Unity SDK classes are missing, the error is
     * logged and the flag that a setting was given is left unset.
     */
    public synchronized static void setGdprConsent(@NonNull Context context, boolean consent) {
        try {
            MetaData gdprMetaData = new MetaData(context);
            gdprMetaData.set("gdpr.consent", consent);
            gdprMetaData.commit();
            OxPrefs.setUnityGdprSet(true);
        } catch (NoClassDefFoundError error) {
            PrilaRenHelper.logDebugTagged(" Adapter ", error.getMessage());
        }
    }
}
