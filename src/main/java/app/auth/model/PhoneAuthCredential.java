/*
 * Holds a phone sign-in credential as seven optional parts. The constructor checks that the parts
 * form one of four accepted combinations. The credential is written to a Parcel as numbered
 * fields, which PhoneAuthCredentialCreator reads back. copy and clone both build a fresh instance
 * through the same constructor, so the check runs again on every copy.
 */
package app.auth.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

import app.parcel.ParcelWriter;

public final class PhoneAuthCredential extends BaseAuthUser implements Cloneable {
    @NonNull
    public static final Parcelable.Creator<PhoneAuthCredential> CREATOR = new PhoneAuthCredentialCreator();

    @Nullable
    public final String verificationId;

    @Nullable
    public final String code;

    public final boolean instant;

    @Nullable
    public final String sessionInfo;

    /**
     * The only non-final field, so it can change after construction, and the changed value is what
     * copies and parcels carry.
     */
    public boolean autoVerify;

    @Nullable
    public final String enrollmentId;

    @Nullable
    public final String temporaryProof;

    public PhoneAuthCredential(
            @Nullable String verificationId,
            @Nullable String code,
            boolean instant,
            @Nullable String sessionInfo,
            boolean autoVerify,
            @Nullable String enrollmentId,
            @Nullable String temporaryProof
    ) {
        // Passes when at least one case holds: instant with sessionInfo but no temporaryProof;
        // instant with temporaryProof but no sessionInfo; both verificationId and code; or both
        // sessionInfo and enrollmentId. For example, instant false with only sessionInfo set fails
        // and throws IllegalArgumentException with this message.
        Preconditions.checkArgument(instant && !TextUtils.isEmpty(sessionInfo) && TextUtils.isEmpty(temporaryProof)
                || instant && TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(temporaryProof)
                || !TextUtils.isEmpty(verificationId) && !TextUtils.isEmpty(code)
                || !TextUtils.isEmpty(sessionInfo) && !TextUtils.isEmpty(enrollmentId),
                "Cannot create PhoneAuthCredential without either verificationProof, sessionInfo, temporary proof, or enrollment ID.");
        this.verificationId = verificationId;
        this.code = code;
        this.instant = instant;
        this.sessionInfo = sessionInfo;
        this.autoVerify = autoVerify;
        this.enrollmentId = enrollmentId;
        this.temporaryProof = temporaryProof;
    }

    @Override
    @NonNull
    public final BaseAuthUser copy() {
        return new PhoneAuthCredential(this.verificationId, this.code, this.instant, this.sessionInfo, this.autoVerify, this.enrollmentId, this.temporaryProof);
    }

    @Override
    @NonNull
    public final Object clone() throws CloneNotSupportedException {
        return new PhoneAuthCredential(this.verificationId, this.code, this.instant, this.sessionInfo, this.autoVerify, this.enrollmentId, this.temporaryProof);
    }

    @Override
    public final void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Field numbers 1 to 7 must match the cases in PhoneAuthCredentialCreator, and endBlock
        // closes the block opened at start.
        int start = ParcelWriter.writeHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.verificationId);
        ParcelWriter.writeString(parcel, 2, this.code);
        ParcelWriter.writeBooleanField(parcel, 3, this.instant);
        ParcelWriter.writeString(parcel, 4, this.sessionInfo);
        ParcelWriter.writeBooleanField(parcel, 5, this.autoVerify);
        ParcelWriter.writeString(parcel, 6, this.enrollmentId);
        ParcelWriter.writeString(parcel, 7, this.temporaryProof);
        ParcelWriter.endBlock(start, parcel);
    }
}
