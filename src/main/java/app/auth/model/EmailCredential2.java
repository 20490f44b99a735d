/*
 * Wraps two non-null strings by handing them unchanged to LocalListener's constructor.
 */
package app.auth.model;

import androidx.annotation.NonNull;

public final class EmailCredential2 extends LocalListener {
    public EmailCredential2(@NonNull String first, @NonNull String second) {
        super(first, second);
    }
}
