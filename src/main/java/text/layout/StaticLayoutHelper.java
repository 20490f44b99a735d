package text.layout;

import android.text.StaticLayout;

/** Sets the maximum line count on a StaticLayout builder. */
public final class StaticLayoutHelper {

    /**
     * Lines past maxLines are dropped from the layout; StaticLayout.Builder needs API 23 or
     * higher.
     */
    public static void applyMaxLines(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }
}
