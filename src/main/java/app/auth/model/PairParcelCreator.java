/*
 * Rebuilds a PairUser from a parcel. It loops over the fields in the block up to the end position
 * given by the header. Ids 1 and 2 fill the first and second strings; other ids are skipped.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AppContext;

public final class PairParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String first = null;
        int end = AppContext.readHeader(parcel);
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The low 16 bits of the header are the field id; for example, 0x00010002 gives id 2.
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
        return new PairUser(first, second);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new PairUser[size];
    }
}
