package app.ads;

/**
 * Helpers for the app's enums kept as int codes 1..n (search term kinds, expression operators): a code's
 * position and the codes in order.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /** The codes 1..count, in order. */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    /** The position of a code among its values. */
    public static int ordinal(int code) {
        return code - 1;
    }

    public static int ordinalOf(int code) {
        return ordinal(code);
    }
}
