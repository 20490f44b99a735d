/*
 * Parcelable creator that rebuilds a TokenUser from the one value read by
 * SingleValueParcelCreator.readValue.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class TokenUserCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new TokenUser(SingleValueParcelCreator.readValue(parcel));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // The array comes back with all slots null.
        return new TokenUser[size];
    }
}
