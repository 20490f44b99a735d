// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): signs in locally,
// without the Firebase backend; the user id is derived from the credential's token.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs in without verifying the token: the uid is the hex of its SHA-256's first 14 bytes, and
 * the user is kept only in memory, unlike Firebase Auth.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        String token = credential.idToken != null ? credential.idToken : credential.accessToken;
        if (token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Empty token"));
        }
        FirebaseUser user = new FirebaseUser(uidOf(token), credential.provider);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }

    private static String uidOf(String token) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(token.getBytes(StandardCharsets.UTF_8));
            StringBuilder uid = new StringBuilder();
            for (int i = 0; i < 14; i++) {
                uid.append(String.format("%02x", digest[i]));
            }
            return uid.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
