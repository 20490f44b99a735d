// Stand-in for Firebase Auth's FirebaseAuthException (com.google.firebase:firebase-auth, not served), which the app's credential errors extend.
package app.auth.model;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

public class LocalListener extends FirebaseException {
    public final String errorCode;

    public LocalListener(@NonNull String errorCode, @NonNull String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
