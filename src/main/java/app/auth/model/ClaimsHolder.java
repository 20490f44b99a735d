/*
 * Wraps a claims map, storing the given map reference itself rather than a copy.
 */
package app.auth.model;

import androidx.annotation.NonNull;

import java.util.Map;

public final class ClaimsHolder {
    public final Map<String, Object> claims;

    public ClaimsHolder(@NonNull Map map) {
        this.claims = map;
    }
}
