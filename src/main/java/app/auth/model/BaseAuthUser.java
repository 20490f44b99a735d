package app.auth.model;

import androidx.annotation.NonNull;

import app.parcel.AbstractParcelable;

/**
 * Parcelable base for user types; every subclass must supply copy.
 */
public abstract class BaseAuthUser extends AbstractParcelable {
    // Returns a new instance holding the same data.
    @NonNull
    public abstract BaseAuthUser copy();
}
