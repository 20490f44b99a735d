/*
 * BaseAuthUser wrapping one non-empty string. The string is written to a parcel as field 1 of a
 * block, and copy() rebuilds the object from the same value.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.parcel.ParcelWriter;
import com.google.android.gms.common.internal.Preconditions;

public final class TokenUser extends BaseAuthUser {
    @NonNull
    public static final Parcelable.Creator<TokenUser> CREATOR = new TokenUserCreator();
    public final String value;

    public TokenUser(String str) {
        // Null or empty strings fail here, so no TokenUser exists without a value.
        Preconditions.checkNotEmpty(str);
        this.value = str;
    }

    @Override
    @NonNull
    public final BaseAuthUser copy() {
        return new TokenUser(this.value);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The header handle must be passed to endBlock after field 1 is written.
        int header = ParcelWriter.writeHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.value);
        ParcelWriter.endBlock(header, parcel);
    }
}
