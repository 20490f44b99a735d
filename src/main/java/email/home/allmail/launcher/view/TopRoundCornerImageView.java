/*
 * Draws an image with only its top two corners rounded, by clipping the canvas to a path that is
 * rebuilt whenever the size or radius changes. cornerRadius is in pixels and is shared by the clip
 * path and the outline, so the default 28 means 28 px until setTopCornerRadius converts a dp
 * value.
 */
package email.home.allmail.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

public class TopRoundCornerImageView extends AppCompatImageView {
    public float cornerRadius = 28f;
    public final Path clipPath = new Path();
    public final RectF clipBounds = new RectF();

    public TopRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }

    public final void updateClipPath(int width, int height) {
        clipPath.reset();
        clipBounds.set(0, 0, width, height);
        // Only the top-left and top-right corners are rounded
        float[] radii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0};
        clipPath.addRoundRect(clipBounds, radii, Path.Direction.CW);
        clipPath.close();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The clip must be set before super.onDraw paints, or the image would cover the rounded
        // corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }

    @Override
    public void setOutlineProvider(ViewOutlineProvider provider) {
        // The provider passed in is ignored, and the one installed here rounds all four corners
        // with the same radius.
        super.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public final void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
            }
        });
    }

    public void setTopCornerRadius(float radiusDp) {
        // For example, 12 dp at a display density of 2.0 gives 24 px.
        this.cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, radiusDp, getResources().getDisplayMetrics());
        updateClipPath(getWidth(), getHeight());
        invalidate();
    }
}
