// Stand-in for org.openintents.openpgp.OpenPgpDecryptionResult of the OpenPGP API library (openpgp-api, not served).
package org.openintents.openpgp;

import android.os.Parcel;
import android.os.Parcelable;

/** The decryption state of a message as the OpenPGP provider reports it; travels in intents. */
public class OpenPgpDecryptionResult implements Parcelable {
    public static final int RESULT_NOT_ENCRYPTED = -1;
    public static final int RESULT_INSECURE = 0;
    public static final int RESULT_ENCRYPTED = 1;

    public final int result;

    public OpenPgpDecryptionResult(int result) {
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
        dest.writeInt(result);
    }

    public static final Creator<OpenPgpDecryptionResult> CREATOR = new Creator<OpenPgpDecryptionResult>() {
        @Override
        public OpenPgpDecryptionResult createFromParcel(Parcel source) {
            return new OpenPgpDecryptionResult(source.readInt());
        }

        @Override
        public OpenPgpDecryptionResult[] newArray(int size) {
            return new OpenPgpDecryptionResult[size];
        }
    };

    @Override
    public String toString() {
        return "OpenPgpDecryptionResult{result=" + result + "}";
    }
}
