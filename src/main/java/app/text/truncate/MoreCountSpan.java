package app.text.truncate;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import java.util.Locale;

/**
 * A span that holds the " +n" count text; it does not change how text is drawn.
 */
 final public class MoreCountSpan extends CharacterStyle {

    public String moreCountText = "";

    final public void setCount(final int moreCount) {
        // Zero or negative counts clear the text; a count of 5 gives " +5".
        if (moreCount > 0) {
            moreCountText = String.format(Locale.getDefault(), " +%d", moreCount);
        } else {
            moreCountText = "";
        }
    }

    /**
     * Drawing is left unchanged; the span only carries moreCountText.
     */
    @Override
     final public void updateDrawState(TextPaint tp) { /* do nothing */ }

}
