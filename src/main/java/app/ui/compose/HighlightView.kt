/*
 * Draws a tinted overlay over its whole area with a transparent circle at a target view's center,
 * and draws its children above it. bindTarget schedules a delayed read of the target's screen
 * center, and dispatchDraw punches a circle at that point into an offscreen bitmap. bindParent
 * records the ViewGroup that HighlightHideListener later removes the view from. ensureBitmap must
 * run before any overlay appears, because dispatchDraw falls back to plain drawing while no bitmap
 * exists.
 */
package app.ui.compose

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.resources3.HighlightResourceIds
import app.resources3.StyleableRes2

class HighlightView(activity: FragmentActivity, styleRes: Int) : FrameLayout(activity) {

    /**
     * Reused across frames; recycled and cleared by the hide listener when the hide animation
     * ends.
     */
    var highlightBitmap: Bitmap? = null
    val animDuration: Long
    val backgroundColor: Int
    val fadeDuration: Long
    val highlightRadius: Float
    val bitmapPaint: Paint
    val clearPaint: Paint
    val location = IntArray(2)
    var parentGroup: ViewGroup? = null
    /**
     * Screen-space center of the target; -1 in either coordinate means there is no spot to draw.
     */
    var touchX: Int = 0
    var touchY: Int = 0

    init {
        this.touchX = -1
        this.touchY = -1
        val resources = this.resources
        // Both durations use the platform's medium animation time.
        this.animDuration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        this.fadeDuration = resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
        this.highlightRadius = resources.getDimension(HighlightResourceIds.highlight_radius)
        this.bitmapPaint = Paint()
        val paint = Paint()
        paint.color = Color.WHITE
        paint.alpha = 0
        // White at alpha 0 with MULTIPLY multiplies the destination by a zero source alpha and
        // color, so the drawn circle clears the bitmap to transparent.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.MULTIPLY)
        paint.isAntiAlias = true
        this.clearPaint = paint
        val typedArray = context.obtainStyledAttributes(styleRes, StyleableRes2.SimpleHighlightView)
        // Falls back to a half-transparent dark gray when the style has no
        // highlightBackgroundColor.
        this.backgroundColor = typedArray.getColor(StyleableRes2.SimpleHighlightView_highlightBackgroundColor, Color.argb(128, 80, 80, 80))
        typedArray.recycle()
    }

    private fun setParent(parent: ViewGroup) {
        parentGroup = parent
    }

    private fun setTarget(target: View) {
        // Runs 100 ms later on the UI thread, reading the target's screen location and measured
        // size at that moment.
        this.postDelayed({
            target.getLocationOnScreen(this.location)
            val width = target.measuredWidth
            val height = target.measuredHeight
            // A target at (40, 200) sized 100 by 60 gives a center of (90, 230).
            this.touchX = this.location[0] + width / 2
            this.touchY = this.location[1] + height / 2
            // A center left of or above the screen origin disables the spot.
            if (this.touchX < 0 || this.touchY < 0) {
                this.touchX = -1
                this.touchY = -1
            }
            // Redraws so dispatchDraw picks up the new center.
            this.invalidate()
        }, 100L)
    }

    fun ensureBitmap() {
        val bitmap = this.highlightBitmap
        // Reallocates only when no bitmap exists or the measured size changed, recycling the old
        // one first.
        if (bitmap == null || this.measuredWidth != bitmap.width || this.measuredHeight != bitmap.height) {
            bitmap?.recycle()
            this.highlightBitmap = Bitmap.createBitmap(this.measuredWidth, this.measuredHeight, Bitmap.Config.ARGB_8888)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val left = this.touchX
        val top = this.touchY
        val bitmap = this.highlightBitmap
        // Without a center or a bitmap only the children are drawn.
        if (left < 0 || top < 0 || bitmap == null) {
            super.dispatchDraw(canvas)
            return
        }
        // The whole bitmap is refilled each frame so an earlier circle does not linger.
        bitmap.eraseColor(this.backgroundColor)
        Canvas(bitmap).drawCircle(
            left.toFloat(),
            top.toFloat(),
            this.highlightRadius,
            this.clearPaint
        )
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.bitmapPaint)
        // Children are drawn after the overlay, so they appear on top of it.
        super.dispatchDraw(canvas)
    }

    companion object {
        const val DEFAULT_STATE: Int = 0

        /**
         * Public static entry points for the private setters.
         */
        @JvmStatic
        fun bindTarget(highlightView: HighlightView, target: View) {
            highlightView.setTarget(target)
        }

        @JvmStatic
        fun bindParent(highlightView: HighlightView, parent: ViewGroup) {
            highlightView.setParent(parent)
        }
    }

}
