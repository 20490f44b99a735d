// Stand-in for Tink's TinkFipsUtil as copied into Firebase Auth (not served here): FIPS-only mode is off unless the property says so.
package com.google.android.gms.internal.firebase_auth_api;

import java.util.logging.Logger;

public final class q9Q9qq9qQ_2 {
    public static final Logger qQqq99qq = Logger.getLogger(q9Q9qq9qQ_2.class.getName());

    private q9Q9qq9qQ_2() {}

    /** True when only FIPS-validated primitives may be used. */
    public static boolean qQqq99qq() {
        return Boolean.getBoolean("tink.use_only_fips");
    }
}
