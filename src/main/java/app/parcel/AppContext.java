package app.parcel;

import android.os.BadParcelableException;
import android.os.Parcel;

/**
 * Reads what {@link ParcelWriter} writes: an object block (header 20293 and its length), then
 * fields, each an int header (field id in the low 16 bits) and its payload.
 */
public final class AppContext
{
    private AppContext() {}

    /** Payload size: the upper half of the header, or the int after it when that half is all ones. */
    private static int readSize(final int header, final Parcel in)
    {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : in.readInt();
    }

    /** Reads the object header and returns the position where the object ends. */
    public static int readHeader(final Parcel in)
    {
        final int header = in.readInt();
        final int size = readSize(header, in);
        if ((char) header != 20293)
        {
            throw new BadParcelableException("Expected object header, got 0x" + Integer.toHexString(header));
        }
        return in.dataPosition() + size;
    }

    public static String readString(final int header, final Parcel in)
    {
        final int size = readSize(header, in);
        if (size == 0)
        {
            return null;
        }
        final int start = in.dataPosition();
        final String value = in.readString();
        in.setDataPosition(start + size);
        return value;
    }

    public static boolean readBoolean(final int header, final Parcel in)
    {
        readSize(header, in);
        return in.readInt() != 0;
    }

    public static void skipUnknownField(final int header, final Parcel in)
    {
        final int size = readSize(header, in);
        in.setDataPosition(in.dataPosition() + size);
    }

    /** The fields must have ended exactly at end. */
    public static void finishBlock(final int end, final Parcel in)
    {
        if (in.dataPosition() != end)
        {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }
}
