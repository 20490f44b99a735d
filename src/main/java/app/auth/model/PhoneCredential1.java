/*
 * Passes two non-null strings unchanged to LocalListener's constructor and adds nothing else.
 */
package app.auth.model;

import androidx.annotation.NonNull;

public final class PhoneCredential1 extends LocalListener {
    public PhoneCredential1(@NonNull String first, @NonNull String second) {
        super(first, second);
    }
}
