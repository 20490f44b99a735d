package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.parcel.ParcelWriter;

/**
 * Two optional strings, written as field ids 1 and 2 (TwoFieldParcelCreator reads them back).
 */
public final class TwoFieldUser extends BaseAuthUser {
    @NonNull
    public static final Parcelable.Creator<TwoFieldUser> CREATOR = new TwoFieldParcelCreator();
    public final String first;
    public final String second;

    public TwoFieldUser(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public final BaseAuthUser copy() {
        return new TwoFieldUser(this.first, this.second);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        int start = ParcelWriter.writeHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.endBlock(start, parcel);
    }
}
