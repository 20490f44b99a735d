package app.text.truncate;

import android.text.TextUtils;

/**
 * Records the start and end index of the most recent ellipsis.
 */
 final public class EllipsizeListener implements TextUtils.EllipsizeCallback {

    public int start = 0;
    public int end = 0;

    @Override
    final public void ellipsized(final int ellipsisStart, final int ellipsisEnd) {
        // Each callback overwrites both fields, so only the last reported range is kept.
        this.start = ellipsisStart;
        this.end = ellipsisEnd;
    }
}
