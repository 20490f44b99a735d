package app.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Writes fields into a {@link Parcel} tagged with a field identifier. Primitive fields carry
 * their type in the header; other fields are written as blocks whose length is filled in
 * once the data has been written.
 */
public final class ParcelWriter
{
    /**
     * The upper 16 bits of a header give the field's form: all ones means a separate length
     * follows.
     */
    private static final int LEN_MASK       = 0xFFFF0000;
    /**
     * The upper half gives the payload size in bytes, 4 for an int, and no length slot follows.
     */
    private static final int PRIM_INT_FLAG  = 0x00040000;
    /**
     * The upper half gives an 8-byte payload with no length slot, matching writeLong.
     */
    private static final int PRIM_LONG_FLAG = 0x00080000;

    static final int NULL_OBJECT_LENGTH = 0;

    /**
     * Fills in the length slot that writeHeader left. block_start must be the value writeHeader
     * returned, and all block data must already be written. Example: header at 100, slot at 104,
     * data from 108 to 120, so 12 is stored at 104 and the position goes back to 120.
     */
    public static void endBlock(final int block_start, Parcel out)
    {
        final int savedPos = out.dataPosition();

        final int block_size = savedPos - block_start;

        // The length slot is the 4-byte int just before block_start.
        out.setDataPosition(block_start - 4);
        out.writeInt(block_size);
        out.setDataPosition(savedPos);
    }

    /**
     * Returns the position after the length slot. Callers must pass it to endBlock. The mask
     * overwrites the upper 16 bits, so only the lower 16 bits of block_id survive.
     */
    public static int writeHeader(final int block_id, Parcel  out)
    {
        // The upper 16 bits are set to mark a block with a separate length value
        final int header = block_id | LEN_MASK;
        out.writeInt(header);
        // Leave room for 4-byte integer data length value to be written later
        out.writeInt(0);
        return out.dataPosition();
    }

    public static void writeStringArray(@NonNull final Parcel  out,
                                        final int block_id,
                                        @NonNull final String[] array)
    {
        // Despite @NonNull, null is accepted; no field is written for it.
        if (array != null)
        {
            final int starting_pos = writeHeader(block_id, out);
            out.writeStringArray(array);
            endBlock(starting_pos, out);
        }
    }

    /**
     * Place the list of Parcelables in the binary map.
     *
     * @param out        The current {@link Parcel}.
     * @param block_id   The associated block identifier.
     * @param list       The list of Parcelable objects.
     */
    public static void writeParcelableList(@NonNull final Parcel     out,
                                           final int block_id,
                                           @NonNull final List list)
    {
        // A null list writes nothing, so the field is missing rather than empty.
        if (list == null)
        {
            return;
        }

        // Layout is the header, then the element count, then each element as a length and its
        // bytes.
        final int pos = writeHeader(block_id, out);

        final int size = list.size();
        out.writeInt(size);

        for (int i = 0; i < size; ++i)
        {
            final Parcelable p = (Parcelable) list.get(i);
            if (p == null)
            {
                // A null element is only a zero length with no bytes after it.
                out.writeInt(NULL_OBJECT_LENGTH);
            } else
            {
                // Elements are always written with flags 0, unlike writeParcelableArray.
                writeInlineParcelable(out, p, 0);
            }
        }

        endBlock(pos, out);
    }

    public static void writeParcelableArray(@NonNull final Parcel out,
                                            final int block_id,
                                            @NonNull final Parcelable[] parcelables,
                                            int flags)
    {
        if (parcelables == null)
        {
            return;
        }

        final int pos = writeHeader(block_id, out);

        final int N = parcelables.length;
        out.writeInt(N);

        for (int i = 0; i < N; ++i)
        {
            Parcelable parcelable = parcelables[i];
            if (parcelable == null)
            {
                out.writeInt(NULL_OBJECT_LENGTH);
            } else
            {
                writeInlineParcelable(out, parcelable, flags);
            }
        }

        endBlock(pos, out);
    }

    /**
     * Serialise a single {@link Parcelable}.
     *
     * @param out        The current {@link Parcel}.
     * @param field      The block identifier for {@link Parcelable}.
     * @param input      The desired parcelable to be marshalled.
     * @param flags      The flags passed to {@link Parcelable#writeToParcel}.
     */
    public static void writeParcelable(@NonNull final Parcel out,
                                       final int field,
                                       @NonNull final Parcelable input,
                                       final int flags)
    {
        if (input == null)
        {
            return;
        }

        final int pos = writeHeader(field, out);
        input.writeToParcel(out, flags);
        endBlock(pos, out);
    }

    /**
     * Writes a length prefix and then the object's bytes. The length does not count the prefix
     * itself.
     */
    public static void writeInlineParcelable(final Parcel target,
                                             final Parcelable parcelable,
                                             final int flags)
    {
        final int parcelableSizePosition = target.dataPosition();
        // The value is a placeholder; any int keeps the 4 bytes reserved.
        target.writeInt(1); // Placeholder for the length, overwritten below

        final int parcelableStart = target.dataPosition();
        parcelable.writeToParcel(target, flags);

        final int parcelableEnd = target.dataPosition();

        // Record how long the Parcelable is, and return to our end position
        target.setDataPosition(parcelableSizePosition);
        target.writeInt(parcelableEnd - parcelableStart);
        target.setDataPosition(parcelableEnd);
    }

    /**
     * Write a single integer value into the parcel.
     *
     * @param out   The current {@link Parcel}.
     * @param field The associated field identifier.
     * @param val   The 4 bytes integer value.
     */
    public static void writeIntField(@NonNull final Parcel out,
                                     final int field,
                                     final int val)
    {
        out.writeInt(field | PRIM_INT_FLAG);
        out.writeInt(val);
    }

    public static void writeLongField(@NonNull final Parcel out, final int field, final long val)
    {
        out.writeInt(field | PRIM_LONG_FLAG);
        out.writeLong(val);
    }

    /**
     * The value is written only when it is non-null. It uses the same layout as writeLongField.
     */
    public static void writeLongObject(@NonNull final Parcel out,
                                       final int field,
                                       @NonNull final Long val)
    {
        if (val != null)
        {
            out.writeInt(field | ParcelWriter.PRIM_LONG_FLAG);
            out.writeLong(val);
        }
    }

    /**
     * Write a boolean into the parcel as an integer (1 or 0).
     *
     * @param out   The current {@link Parcel}.
     * @param field The associated field identifier.
     * @param b     The boolean value.
     */
    public static void writeBooleanField(@NonNull final Parcel out,
                          final int field,
                          final boolean b)
    {
        // The value is stored as a 4-byte int field, 1 for true and 0 for false.
        out.writeInt(field | ParcelWriter.PRIM_INT_FLAG);
        out.writeInt(b ? 1 : 0);
    }

    /**
     * Write the {@link IBinder} into the binary map.
     *
     * @param out   The current {@link Parcel}.
     * @param field The unique integer identifier associated with these data.
     * @param data  The {@link IBinder} object.
     */
    public static void writeBinder(@NonNull final Parcel out,
                                   final int field,
                                   @NonNull final IBinder data)
    {
        if (data != null)
        {
            final int pos = writeHeader(field, out);
            out.writeStrongBinder(data);
            endBlock(pos, out);
        }
    }

    /**
     * Write a String into the binary map.
     *
     * @param out   The current {@link Parcel}.
     * @param field The unique integer identifier associated with these data.
     * @param data  The {@link String} object to store into the map.
     */
    public static void writeString(@NonNull final Parcel out,
                                   final int field,
                                   @NonNull final String data)
    {
        if (data != null)
        {
            final int pos = writeHeader(field, out);
            out.writeString(data);
            endBlock(pos, out);
        }
    }

    /**
     * Write a {@link Bundle} into the binary map.
     *
     * @param out   The current {@link Parcel}.
     * @param field The unique integer identifier associated with these data.
     * @param data  The {@link Bundle} object.
     */
    public static void writeBundle(@NonNull final Parcel out,
                                   final int field,
                                   @NonNull final Bundle data)
    {
        if (data != null)
        {
            final int pos = writeHeader(field, out);
            out.writeBundle(data);
            endBlock(pos, out);
        }
    }

    /**
     * Write a byte array into the binary map.
     *
     * @param out   The current {@link Parcel}.
     * @param field The unique integer identifier associated with these data.
     * @param data  The byte array.
     */
    public static void writeByteArray(@NonNull final Parcel out,
                                      final int field,
                                      @NonNull final byte[] data)
    {
        if (data != null)
        {
            final int pos = writeHeader(field, out);
            out.writeByteArray(data);
            endBlock(pos, out);
        }
    }

    /**
     * Write a {@link List} into the binary map.
     *
     * @param out   The current {@link Parcel}.
     * @param field The unique integer identifier associated with these data.
     * @param list  The {@link List} object. The values must be Strings.
     */
    public static void writeList(@NonNull final Parcel out,
                                 final int field,
                                 @NonNull final List list)
    {
        // Each element is written with writeStringList, so elements must be Strings.
        if (list != null)
        {
            final int start_pos = writeHeader(field, out);
            out.writeStringList(list);
            endBlock(start_pos, out);
        }
    }

}
