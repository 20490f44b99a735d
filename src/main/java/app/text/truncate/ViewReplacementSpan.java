/*
 * Draws a View in place of a text span. measureView measures and lays out the view only when the
 * provider's max width differs from the cached one. getSize reports the view's right edge as the
 * span width and fills the font metrics from the view's height and baseline. draw moves the canvas
 * to the span's top-left corner before drawing the view.
 */
package app.text.truncate;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewReplacementSpan extends ReplacementSpan {

    public interface MaxWidthProvider {
        int getMaxViewSpanWidth();
    }

    public final View view;
    public final MaxWidthProvider chipData;
    /**
     * Starting at -1 makes the first measureView call measure the view, unless the provider itself
     * returns -1.
     */
    public int cachedWidth = -1;

    public ViewReplacementSpan(final View view, final MaxWidthProvider chipData) {
        this.chipData = chipData;
        this.view = view;
        view.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
    }

    @Override
    public void draw(
            @NonNull final Canvas canvas, final CharSequence text,
            @IntRange(from = 0) final int start, @IntRange(from = 0) final int end,
            final float x, final int top, final int y, final int bottom,
            @NonNull final Paint paint) {
        measureView();
        canvas.save();
        canvas.translate(x, top);
        view.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(
            @NonNull final Paint paint,
            final CharSequence text,
            @IntRange(from = 0) final int start,
            @IntRange(from = 0) final int end,
            @Nullable final Paint.FontMetricsInt metrics) {
        measureView();
        if (metrics != null) {
            final int height = view.getMeasuredHeight();
            final int baseline = view.getBaseline();
            // With no baseline (-1), the whole height sits above the baseline. For height 40 and
            // baseline 30, ascent is -30 and descent is 10; for baseline -1, ascent is -40 and
            // descent is 0.
            final int descent = height - (baseline == -1 ? height : baseline);
            metrics.ascent = metrics.top = -(baseline == -1 ? height : baseline);
            metrics.descent = metrics.bottom = descent;
        }
        // After layout(0, 0, w, h), getRight equals the measured width.
        return view.getRight();
    }

    public final void measureView() {
        if (chipData.getMaxViewSpanWidth() != cachedWidth) {
            cachedWidth = chipData.getMaxViewSpanWidth();

            // A max width of 0 means no limit (UNSPECIFIED); any other value caps the width with
            // AT_MOST. Height is never constrained.
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(cachedWidth,
                    cachedWidth == 0 ? View.MeasureSpec.UNSPECIFIED :
                            View.MeasureSpec.AT_MOST);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);

            view.measure(widthSpec, heightSpec);
            view.layout(0, 0, view.getMeasuredWidth(),
                    view.getMeasuredHeight());
        }
    }
}
