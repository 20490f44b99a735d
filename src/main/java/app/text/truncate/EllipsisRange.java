package app.text.truncate;

import java.util.Locale;

/**
 * Represents a range of text that holds the start and end (end exclusive) text index.
 */
 final public class EllipsisRange {

    /**
     * Inclusive start index
     */
    public final int start;

    /**
     * Exclusive end index
     */
    public final int end;

    public EllipsisRange(final int start, final int end) {
        // Empty ranges (start == end) are allowed; only a reversed range is rejected.
        if (start > end) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                    "Start (%d) cannot be greater than end (%d)",
                    start, end));
        }
        this.start = start;
        this.end = end;
    }

    @Override
     final public boolean equals(final Object o) {
        return o != null && o instanceof EllipsisRange && ((EllipsisRange) o).start == start &&
               ((EllipsisRange) o).end == end;
    }

    @Override
     final public String toString() {
        // Prints as [start..end], for example [3..7] for start 3 and end 7.
        return String.format(Locale.US, "[%d..%d]", start, end);
    }

}
