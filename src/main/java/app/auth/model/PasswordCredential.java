/*
 * A subclassable pair of non-null strings passed straight to LocalListener's constructor.
 */
package app.auth.model;

import androidx.annotation.NonNull;

public class PasswordCredential extends LocalListener {
    public PasswordCredential(@NonNull String first, @NonNull String second) {
        super(first, second);
    }
}
