package app.auth.model;

import androidx.annotation.NonNull;

/**
 * Both strings are marked non-null and passed to ProviderCredential unchanged.
 */
public final class EmailPasswordCredential extends ProviderCredential {
    public EmailPasswordCredential(@NonNull String str, @NonNull String str2) {
        super(str, str2);
    }
}
