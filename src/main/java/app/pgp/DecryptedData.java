package app.pgp;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

import javax.mail.Part;

import org.openintents.openpgp.OpenPgpDecryptionResult;
import org.openintents.openpgp.OpenPgpSignatureResult;

/**
 * What the OpenPGP provider made of a PGP/MIME message: the part shown in its place with the
 * provider's results, the provider's screen the user must see first, or why there is nothing.
 */
public final class DecryptedData {
    public enum Failure { NO_PROVIDER, CANCELLED, ERROR }

    @Nullable public final Part part;
    @Nullable public final OpenPgpDecryptionResult decryptionResult;
    @Nullable public final OpenPgpSignatureResult signatureResult;
    @Nullable public final PendingIntent pendingIntent;
    @Nullable public final Failure failure;
    @Nullable public final String errorMessage;

    public DecryptedData(@Nullable Part part, @Nullable OpenPgpDecryptionResult decryptionResult,
                         @Nullable OpenPgpSignatureResult signatureResult, @Nullable PendingIntent pendingIntent,
                         @Nullable Failure failure, @Nullable String errorMessage) {
        this.part = part;
        this.decryptionResult = decryptionResult;
        this.signatureResult = signatureResult;
        this.pendingIntent = pendingIntent;
        this.failure = failure;
        this.errorMessage = errorMessage;
    }
}
