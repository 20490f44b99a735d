package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AppContext;

public final class SingleValueParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // If field 1 never appeared, the credential gets null.
        return new TokenCredential(readValue(parcel));
    }

    /** The string of field id 1 of a parcelled block (null when it has none); the other creators of one-string parcels read theirs here too. */
    static String readValue(Parcel parcel) {
        int end = AppContext.readHeader(parcel);
        String value = null;
        // Only field id 1 is kept; every other id is skipped.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header == 1) {
                value = AppContext.readString(header, parcel);
            } else {
                AppContext.skipUnknownField(header, parcel);
            }
        }
        AppContext.finishBlock(end, parcel);
        return value;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TokenCredential[size];
    }
}
