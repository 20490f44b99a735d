package app.auth.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

import app.parcel.AbstractParcelable;

public abstract class JsonAuthUser extends AbstractParcelable {
    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    public abstract JSONObject toJson();
}
