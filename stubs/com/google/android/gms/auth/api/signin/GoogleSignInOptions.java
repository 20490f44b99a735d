// Stand-in for Google Sign-In's options (play-services-auth; Play services can't run here): what the sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleSignInOptions {
    /**
     * No scopes are requested here, while the library's default requests the id and profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, null, Collections.emptyList());

    final String serverClientId;
    final String accountName;
    final List<Scope> scopes;

    GoogleSignInOptions(String serverClientId, String accountName, List<Scope> scopes) {
        this.serverClientId = serverClientId;
        this.accountName = accountName;
        this.scopes = scopes;
    }

    public static final class Builder {
        private String serverClientId;
        private String accountName;
        private final List<Scope> scopes = new ArrayList<>();

        public Builder(GoogleSignInOptions options) {
            serverClientId = options.serverClientId;
            accountName = options.accountName;
            scopes.addAll(options.scopes);
        }

        /**
         * forceCodeForRefreshToken is ignored here; the library uses it to ask for a code that
         * yields a refresh token.
         */
        public Builder requestServerAuthCode(String serverClientId, boolean forceCodeForRefreshToken) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... more) {
            scopes.add(scope);
            Collections.addAll(scopes, more);
            return this;
        }

        public Builder setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, accountName, new ArrayList<>(scopes));
        }
    }
}
