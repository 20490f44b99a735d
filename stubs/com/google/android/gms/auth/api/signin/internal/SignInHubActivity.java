// Stand-in for Google Sign-In's account chooser (play-services-auth's SignInHubActivity; Play services can't run here).
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.gms.common.api.CommonStatusCodes;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Lets the user pick a Google account of the device or type an address (or takes the one the options name), signs
 * it in at the Google authorize endpoint (system property "oauth.google.auth_endpoint") and returns it with the
 * server auth code issued for the server client id.
 */
public class SignInHubActivity extends Activity {
    public static final String EXTRA_CLIENT_ID = "signin.client_id";
    public static final String EXTRA_ACCOUNT = "signin.account";
    public static final String EXTRA_SCOPES = "signin.scopes";
    public static final String EXTRA_EMAIL = "signin.email";
    public static final String EXTRA_CODE = "signin.code";
    public static final String EXTRA_STATUS = "signin.status";
    private static final int SIGN_IN_FAILED = 12500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String preset = getIntent().getStringExtra(EXTRA_ACCOUNT);
        if (preset != null) {
            signIn(preset);
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Choose an account");
        layout.addView(title);
        for (Account account : AccountManager.get(this).getAccountsByType("com.google")) {
            TextView row = new TextView(this);
            row.setText(account.name);
            row.setOnClickListener(v -> signIn(account.name));
            layout.addView(row);
        }
        EditText email = new EditText(this);
        email.setId(android.R.id.edit);
        email.setHint("Email");
        layout.addView(email);
        Button next = new Button(this);
        next.setId(android.R.id.button1);
        next.setText("Next");
        next.setOnClickListener(v -> signIn(email.getText().toString().trim()));
        layout.addView(next);
        setContentView(layout);
    }

    private void signIn(String email) {
        Intent in = getIntent();
        ArrayList<String> scopes = in.getStringArrayListExtra(EXTRA_SCOPES);
        String url = Uri.parse(System.getProperty("oauth.google.auth_endpoint", "https://accounts.google.com/o/oauth2/v2/auth"))
            .buildUpon()
            .appendQueryParameter("client_id", in.getStringExtra(EXTRA_CLIENT_ID))
            .appendQueryParameter("redirect_uri", "urn:ietf:wg:oauth:2.0:oob")
            .appendQueryParameter("response_type", "code")
            .appendQueryParameter("access_type", "offline")
            .appendQueryParameter("scope", scopes == null ? "" : String.join(" ", scopes))
            .appendQueryParameter("login_hint", email)
            .build().toString();
        new Thread(() -> {
            Intent result = new Intent();
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setInstanceFollowRedirects(false);
                String location = c.getResponseCode() / 100 == 3 ? c.getHeaderField("Location") : null;
                String code = location == null ? null : Uri.parse(location).getQueryParameter("code");
                if (code != null) result.putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_CODE, code);
                else result.putExtra(EXTRA_STATUS, SIGN_IN_FAILED);
            } catch (IOException e) {
                result.putExtra(EXTRA_STATUS, CommonStatusCodes.NETWORK_ERROR);
            }
            runOnUiThread(() -> {
                setResult(RESULT_OK, result);
                finish();
            });
        }).start();
    }
}
