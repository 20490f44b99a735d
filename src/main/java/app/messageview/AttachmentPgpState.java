/*
 * Holds PGP decryption state: a callback for decrypt, retry, confirm and intent-sender requests, a
 * flag recording user confirmation, and the latest decryption result holder. Click listeners set
 * the flag and call into the callback. getDecryptionResult exposes the result only when the result
 * and the decrypted data are both present.
 */
package app.messageview;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import org.openintents.openpgp.OpenPgpDecryptionResult;

import app.dorlelor.cache.DecryptionResultHolder;

import app.pgp.DecryptedData;

public final class AttachmentPgpState implements PgpState {
    public final Callback2 callback;
    public boolean userConfirmed;
    public DecryptionResultHolder decryptionState;

    /**
     * This assignment compiles only because CryptoCallbacks is a Callback2.
     */
    public AttachmentPgpState(MessageViewHost.CryptoCallbacks callback) {
        this.callback = callback;
    }

    @Nullable
    public static Drawable getAppIcon(Context context, String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return null;
            }
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public interface Callback2 {
        void onDecrypted(DecryptedData data, boolean success);
        void onRetry();
        void onConfirm();
        void startIntentSender(IntentSender intent, Integer tag) throws IntentSender.SendIntentException;
    }

    public final OpenPgpDecryptionResult getDecryptionResult() {
        if (decryptionState != null && decryptionState.decryptionResult != null && decryptionState.decryptedData != null) {
            return this.decryptionState.decryptionResult;
        }

        return null;
    }
}
