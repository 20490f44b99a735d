/*
 * Abstract parcelable user record that also implements ProviderInfo. It declares accessors for
 * identity fields, the provider list, the token result, details and auth data, plus setters for
 * providers and auth data. It holds no state or logic, so subclasses supply storage and behavior.
 */
package app.auth.model;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.auth.info.UserDetails;
import app.auth.result.TokenResult;
import app.parcel.AbstractParcelable;
import com.google.android.gms.internal.firebase_auth_api.qQqqQ9qQ9qq;

import java.util.ArrayList;
import java.util.List;

public abstract class UserInfo extends AbstractParcelable implements ProviderInfo {
    /**
     * Nullable, unlike getProviders, which the annotations require to be non-null.
     */
    @Nullable
    public abstract List getEnrolledFactors();

    @Nullable
    public abstract String getPhoneNumber();

    @Nullable
    public abstract String getDisplayLabel();

    @Nullable
    public abstract String getAlias();

    @Nullable
    public abstract Uri getPhotoUrl();

    @NonNull
    public abstract String getProviderId();

    @NonNull
    public abstract List<? extends ProviderInfo> getProviders();

    @NonNull
    public abstract TokenResult getTokenResult();

    @NonNull
    public abstract String getUid();

    public abstract boolean isAnonymous();

    /**
     * Takes a list and returns a TokenResult; the annotations mark both as non-null.
     */
    @NonNull
    public abstract TokenResult setTokenResult(@NonNull List list);

    /**
     * Accepts an ArrayList, while getProviders returns a List of ProviderInfo subtypes.
     */
    public abstract void setProviders(@NonNull ArrayList list);

    @NonNull
    public abstract String getAccountKey();

    @NonNull
    public abstract UserDetails getDetails();

    @NonNull
    public abstract qQqqQ9qQ9qq getAuthData();

    /**
     * Callers must pass a non-null value, which getAuthData then promises to return as non-null.
     */
    public abstract void setAuthData(@NonNull qQqqQ9qQ9qq authData);
}
