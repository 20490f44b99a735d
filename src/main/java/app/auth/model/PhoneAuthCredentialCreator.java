/*
 * Rebuilds a PhoneAuthCredential from a Parcel by reading numbered fields up to the block end
 * returned by AppContext.readHeader. It then passes them to the constructor, which re-runs its
 * combination check.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.AppContext;

public final class PhoneAuthCredentialCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int objectHeader = AppContext.readHeader(parcel);
        String verificationId = null;
        boolean instant = false;
        String code = null;
        String sessionInfo = null;
        String enrollmentId = null;
        String temporaryProof = null;
        boolean autoVerify = false;
        // Fields may come in any order. A repeated number overwrites the earlier value, and an
        // absent one keeps its null or false default.
        while (parcel.dataPosition() < objectHeader) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header int, and those bits pick the
            // case. For example, low bits of 4 select sessionInfo.
            switch ((char) readInt) {
                case 1:
                    verificationId = AppContext.readString(readInt, parcel);
                    break;
                case 2:
                    code = AppContext.readString(readInt, parcel);
                    break;
                case 3:
                    instant = AppContext.readBoolean(readInt, parcel);
                    break;
                case 4:
                    sessionInfo = AppContext.readString(readInt, parcel);
                    break;
                case 5:
                    autoVerify = AppContext.readBoolean(readInt, parcel);
                    break;
                case 6:
                    enrollmentId = AppContext.readString(readInt, parcel);
                    break;
                case 7:
                    temporaryProof = AppContext.readString(readInt, parcel);
                    break;
                default:
                    // Unknown numbers are skipped rather than failing, so a parcel with extra
                    // fields still parses.
                    AppContext.skipUnknownField(readInt, parcel);
                    break;
            }
        }
        AppContext.finishBlock(objectHeader, parcel);
        return new PhoneAuthCredential(verificationId, code, instant, sessionInfo, autoVerify, enrollmentId, temporaryProof);
    }

    @Override
    public final Object[] newArray(int size) {
        return new PhoneAuthCredential[size];
    }
}
