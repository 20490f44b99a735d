package units;

/**
 * Units of data size kept as int codes 1..6 (B, KB, MB, GB, TB, PB; see app.ads.ArrayUtils.values), each 1024 times
 * the one before.
 */
public final class SizeUnit {
    private static final String[] LABELS = {"B", "KB", "MB", "GB", "TB", "PB"};

    private SizeUnit() {
    }

    /** The number of bytes in one unit of the given code. */
    public static long bytesPerUnit(int code) {
        return 1L << (10 * (code - 1));
    }

    /** The short label of the unit, as shown after a size. */
    public static String unitLabel(int code) {
        return LABELS[code - 1];
    }
}
