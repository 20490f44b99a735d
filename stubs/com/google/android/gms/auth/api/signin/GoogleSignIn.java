// Stand-in for Google Sign-In's entry point (play-services-auth; Play services can't run here).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    /** The account that SignInHubActivity returned, or the status it failed with. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInHubActivity.EXTRA_EMAIL);
        if (email == null) {
            int code = data == null ? CommonStatusCodes.INTERNAL_ERROR
                : data.getIntExtra(SignInHubActivity.EXTRA_STATUS, CommonStatusCodes.INTERNAL_ERROR);
            return Tasks.forException(new ApiException(new Status(code)));
        }
        // The account carries only the email and the server auth code, unlike the library's, which
        // also has an id, a name and tokens.
        return Tasks.forResult(new GoogleSignInAccount(email, data.getStringExtra(SignInHubActivity.EXTRA_CODE)));
    }
}
