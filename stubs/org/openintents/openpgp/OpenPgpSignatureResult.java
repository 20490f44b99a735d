// Stand-in for org.openintents.openpgp.OpenPgpSignatureResult of the OpenPGP API library (openpgp-api, not served).
package org.openintents.openpgp;

import android.os.Parcel;
import android.os.Parcelable;

/** The signature state of a message as the OpenPGP provider reports it. */
public class OpenPgpSignatureResult implements Parcelable {
    public static final int RESULT_NO_SIGNATURE = -1;
    public static final int RESULT_INVALID_SIGNATURE = 0;
    public static final int RESULT_VALID_KEY_CONFIRMED = 1;
    public static final int RESULT_KEY_MISSING = 2;
    public static final int RESULT_VALID_KEY_UNCONFIRMED = 3;

    private final int result;

    public OpenPgpSignatureResult(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the result code is parceled. The openpgp-api class also writes a version header and
        // the signer's key id and user ids.
        dest.writeInt(result);
    }

    public static final Creator<OpenPgpSignatureResult> CREATOR = new Creator<OpenPgpSignatureResult>() {
        @Override
        public OpenPgpSignatureResult createFromParcel(Parcel source) {
            return new OpenPgpSignatureResult(source.readInt());
        }

        @Override
        public OpenPgpSignatureResult[] newArray(int size) {
            return new OpenPgpSignatureResult[size];
        }
    };
}
