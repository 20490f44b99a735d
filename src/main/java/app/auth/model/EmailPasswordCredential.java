/*
 * PasswordCredential subtype; its constructor forwards both strings unchanged to the superclass
 * constructor.
 */
package app.auth.model;

import androidx.annotation.NonNull;

public final class EmailPasswordCredential extends PasswordCredential {
    public EmailPasswordCredential(@NonNull String str, @NonNull String str2) {
        super(str, str2);
    }
}
