// Stand-in for org.openintents.openpgp.OpenPgpError of the OpenPGP API library (openpgp-api, not served).
package org.openintents.openpgp;

import android.os.Parcel;
import android.os.Parcelable;

/** Why the OpenPGP provider could not do what was asked. */
public class OpenPgpError implements Parcelable {
    /**
     * Writes only the id and message. The openpgp-api class first writes a version and size
     * header, so the two parcel forms do not mix.
     */
    public static final int GENERIC_ERROR = 0;

    private final int errorId;
    private final String message;

    public OpenPgpError(int errorId, String message) {
        this.errorId = errorId;
        this.message = message;
    }

    public int getErrorId() {
        return errorId;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorId);
        dest.writeString(message);
    }

    public static final Creator<OpenPgpError> CREATOR = new Creator<OpenPgpError>() {
        @Override
        public OpenPgpError createFromParcel(Parcel source) {
            return new OpenPgpError(source.readInt(), source.readString());
        }

        @Override
        public OpenPgpError[] newArray(int size) {
            return new OpenPgpError[size];
        }
    };
}
