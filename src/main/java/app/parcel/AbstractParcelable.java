/*
 * Gives every subclass a fixed describeContents result of zero, which subclasses cannot override.
 */
package app.parcel;

public abstract class AbstractParcelable implements NullStringParcelable
{
    @Override
    public final int describeContents()
    {
        return 0;
    }
}
