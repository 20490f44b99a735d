// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): the signed-in user.
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String uid;
    private final String providerId;

    FirebaseUser(String uid, String providerId) {
        this.uid = uid;
        this.providerId = providerId;
    }

    public String getUid() {
        return uid;
    }

    public String getProviderId() {
        return providerId;
    }

    /** The stand-in has no profile service: no name, address or photo. */
    public String getDisplayName() {
        return null;
    }

    public String getEmail() {
        return null;
    }

    public Uri getPhotoUrl() {
        return null;
    }
}
