/*
 * Rebuilds a TwoFieldUser from a parcel. It reads the header's end position, then reads fields
 * until it gets there. Ids 1 and 2 fill two strings, and any other id is skipped.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AppContext;

public final class TwoFieldParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String first = null;
        int end = AppContext.readHeader(parcel);
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the header's low 16 bits as the id; 0x00030001 gives id 1.
            char fieldId = (char) header;
            if (fieldId == 1) {
                first = AppContext.readString(header, parcel);
            } else if (fieldId != 2) {
                AppContext.skipUnknownField(header, parcel);
            } else {
                second = AppContext.readString(header, parcel);
            }
        }
        AppContext.finishBlock(end, parcel);
        return new TwoFieldUser(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new TwoFieldUser[size];
    }
}
