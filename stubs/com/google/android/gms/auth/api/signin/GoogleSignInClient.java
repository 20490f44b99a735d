// Stand-in for Google Sign-In's client (play-services-auth; Play services can't run here).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;

public class GoogleSignInClient {
    private final Activity activity;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /** Opens the account chooser, which returns the chosen account with a server auth code. */
    public Intent getSignInIntent() {
        ArrayList<String> scopes = new ArrayList<>();
        for (Scope scope : options.scopes) scopes.add(scope.getScopeUri());
        return new Intent(activity, SignInHubActivity.class)
            .putExtra(SignInHubActivity.EXTRA_CLIENT_ID, options.serverClientId)
            .putExtra(SignInHubActivity.EXTRA_ACCOUNT, options.accountName)
            .putStringArrayListExtra(SignInHubActivity.EXTRA_SCOPES, scopes);
    }

    /** Nothing is remembered between sign-ins here, so there is nothing to forget. */
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
