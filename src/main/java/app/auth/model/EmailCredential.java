/*
 * PasswordCredential subtype whose constructor passes both strings straight to the superclass.
 */
package app.auth.model;

import androidx.annotation.NonNull;

public final class EmailCredential extends PasswordCredential {
    public EmailCredential(@NonNull String str, @NonNull String str2) {
        super(str, str2);
    }
}
