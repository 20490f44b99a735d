package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AppContext;

public final class PendingEntry implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = AppContext.readHeader(parcel);
        String value = null;
        // Field id 1 is the value; any other id is skipped.
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            if ((char) header == 1) {
                value = AppContext.readString(header, parcel);
            } else {
                AppContext.skipUnknownField(header, parcel);
            }
        }
        AppContext.finishBlock(end, parcel);
        return new SingleFieldUser(value);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SingleFieldUser[size];
    }
}
