/*
 * Lays out a horizontal, centred row and reads the dot size and spacing from the DotsIndicator
 * styleable attributes.
 */
package email.home.allmail.launcher.view

import res.Dimens
import res.Styleables

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout

class DotsIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * This starts as null; nothing in this class assigns it.
     */
    var dots: Array<ImageView>? = null
    val dotSize: Int
    val dotSpacing: Int

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val typedArray = context.obtainStyledAttributes(attrs, Styleables.DotsIndicator)
        // Both dimensions fall back to dimen resources when the XML does not set them.
        dotSize = typedArray.getDimensionPixelSize(
            Styleables.DotsIndicator_dotSize,
            resources.getDimensionPixelSize(Dimens.dot_size)
        )
        dotSpacing = typedArray.getDimensionPixelSize(
            Styleables.DotsIndicator_dotSpacing,
            resources.getDimensionPixelSize(Dimens.dot_spacing)
        )
        // The TypedArray is recycled only after both values have been read from it.
        typedArray.recycle()
    }

}
