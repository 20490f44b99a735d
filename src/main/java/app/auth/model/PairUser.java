/*
 * A parcelable user with two string fields. copy returns a new instance with the same values.
 * writeToParcel puts both fields in one block.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.parcel.ParcelWriter;

/**
 * Two optional strings, written as field ids 1 and 2 (PairParcelCreator reads them back).
 */
public final class PairUser extends BaseAuthUser {
    @NonNull
    public static final Parcelable.Creator<PairUser> CREATOR = new PairParcelCreator();
    public final String first;
    public final String second;

    public PairUser(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    @NonNull
    public final BaseAuthUser copy() {
        // The new object shares the same string references.
        return new PairUser(this.first, this.second);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The position returned here is handed to endBlock, which closes the block around fields 1
        // and 2.
        int start = ParcelWriter.writeHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.endBlock(start, parcel);
    }
}
