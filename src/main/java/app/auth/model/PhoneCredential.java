/*
 * PasswordCredential subtype; both constructor strings go unchanged to the superclass.
 */
package app.auth.model;

import androidx.annotation.NonNull;

public final class PhoneCredential extends PasswordCredential {
    public PhoneCredential(@NonNull String str, @NonNull String str2) {
        super(str, str2);
    }
}
