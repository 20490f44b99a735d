package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AppContext;

public final class SingleValueParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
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
        // If field 1 never appeared, the credential gets null.
        return new TokenCredential(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TokenCredential[size];
    }
}
