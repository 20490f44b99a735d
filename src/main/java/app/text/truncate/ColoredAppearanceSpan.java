package app.text.truncate;

import android.content.res.ColorStateList;
import android.text.style.TextAppearanceSpan;

/**
 * A TextAppearanceSpan with the default font family and the given style, size, text color
 * and link color.
 */
 final public class ColoredAppearanceSpan extends TextAppearanceSpan {

    public ColoredAppearanceSpan(int style, int size, ColorStateList color, ColorStateList linkColor) {
        // A null family keeps the default typeface; size is in pixels, as TextAppearanceSpan takes
        // it.
        super(null, style, size, color, linkColor);
    }
}
