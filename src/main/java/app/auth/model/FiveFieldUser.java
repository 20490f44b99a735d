/*
 * A parcelable user with five fields. copy builds a new instance holding the same field values.
 * writeToParcel writes the fields inside one block, tagged with ids 1 to 5.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.parcel.ParcelWriter;

/**
 * Four optional strings and a flag, written as field ids 1 to 5 (FiveFieldParcelCreator reads
 * them back).
 */
public final class FiveFieldUser extends BaseAuthUser {
    @NonNull
    public static final Parcelable.Creator<FiveFieldUser> CREATOR = new FiveFieldParcelCreator();
    public final String first;
    public final String second;
    public final String third;
    public final String fourth;
    public final boolean flag;

    public FiveFieldUser(String first, String second, String third, String fourth, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
    }

    @Override
    @NonNull
    public final BaseAuthUser copy() {
        // Copies the references; the strings themselves are not duplicated.
        return new FiveFieldUser(this.first, this.second, this.third, this.fourth, this.flag);
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // The value returned here must be passed to endBlock, so every field write has to sit
        // between these two calls.
        int start = ParcelWriter.writeHeader(20293, parcel);
        // An id that changes here must also change in FiveFieldParcelCreator, or the field is read
        // back wrongly.
        ParcelWriter.writeString(parcel, 1, this.first);
        ParcelWriter.writeString(parcel, 2, this.second);
        ParcelWriter.writeString(parcel, 3, this.third);
        ParcelWriter.writeString(parcel, 4, this.fourth);
        // The flag is written under id 5, after the four strings.
        ParcelWriter.writeBooleanField(parcel, 5, this.flag);
        ParcelWriter.endBlock(start, parcel);
    }
}
