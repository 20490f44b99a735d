// Stand-in for Firebase Auth's internal token response type (com.google.firebase:firebase-auth, not served), held by UserInfo as its auth data.
package com.google.android.gms.internal.firebase_auth_api;

public class qQqqQ9qQ9qq {
}
