/*
 * Extends Parcelable with one shared non-null string constant, NULL, available to every
 * implementer.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.annotation.NonNull;

public interface NullStringParcelable extends Parcelable
{
    @NonNull String NULL = "SAFE_PARCELABLE_NULL_STRING";
}
