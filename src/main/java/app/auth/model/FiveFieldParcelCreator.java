/*
 * Rebuilds a FiveFieldUser from a parcel. It reads the block's end position from the header, then
 * reads fields until that position, sorting each by its id into four strings and one boolean.
 * Fields that are absent keep their defaults of null and false.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AppContext;

public final class FiveFieldParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int end = AppContext.readHeader(parcel);
        String first = null;
        String second = null;
        String third = null;
        String fourth = null;
        boolean flag = false;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Casting to char keeps the low 16 bits of the header as the field id, so a header of
            // 0x00050003 yields id 3.
            char fieldId = (char) header;
            // If an id appears twice, the later read overwrites the earlier value.
            if (fieldId == 1) {
                first = AppContext.readString(header, parcel);
            } else if (fieldId == 2) {
                second = AppContext.readString(header, parcel);
            } else if (fieldId == 3) {
                third = AppContext.readString(header, parcel);
            } else if (fieldId == 4) {
                fourth = AppContext.readString(header, parcel);
            } else if (fieldId != 5) {
                // Any id outside 1–5 goes to skipUnknownField instead of failing the read.
                AppContext.skipUnknownField(header, parcel);
            } else {
                flag = AppContext.readBoolean(header, parcel);
            }
        }
        // Receives the same end position that readHeader returned before the loop.
        AppContext.finishBlock(end, parcel);
        return new FiveFieldUser(first, second, third, fourth, flag);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new FiveFieldUser[size];
    }
}
