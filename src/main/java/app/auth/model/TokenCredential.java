/*
 * Wraps a single token string that must be non-empty and copies it by reconstruction. It parcels
 * the token as field 1, which SingleValueParcelCreator reads back.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

import app.parcel.ParcelWriter;

public final class TokenCredential extends BaseAuthUser {
    @NonNull
    public static final Parcelable.Creator<TokenCredential> CREATOR = new SingleValueParcelCreator();

    public final String token;

    public TokenCredential(@NonNull String token) {
        // Rejects a null or empty token at construction, so copy and every instance built here
        // carry a non-empty value.
        Preconditions.checkNotEmpty(token);
        this.token = token;
    }

    @Override
    @NonNull
    public final BaseAuthUser copy() {
        return new TokenCredential(this.token);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int start = ParcelWriter.writeHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.token);
        ParcelWriter.endBlock(start, parcel);
    }
}
