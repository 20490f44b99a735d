/*
 * Provides a five-star rating row inflated from XML, with a star and a shadow image at each
 * position. onFinishInflate finds the ten child ImageViews by id, sets each one's starting
 * drawable, and gives all five stars one shared click listener. A caller sets starClickCallback
 * through setOnStarClickListener.
 */
package email.home.allmail.launcher.view

import listeners.IndexedClickListener

import rating.OnStarClickListener

import res.R

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

class RateUsStarsView : LinearLayout {

    companion object {
        /**
         * A rating of zero stars.
         */
        const val DEFAULT_RATING = 0
    }

    lateinit var star1: ImageView
    lateinit var star2: ImageView
    lateinit var star3: ImageView
    lateinit var star4: ImageView
    lateinit var star5: ImageView

    lateinit var shadow1: ImageView
    lateinit var shadow2: ImageView
    lateinit var shadow3: ImageView
    lateinit var shadow4: ImageView
    lateinit var shadow5: ImageView

    /**
     * One listener object is shared by all five stars and is built with this view and the star
     * count.
     */
    val starClickListener = IndexedClickListener(this, 5);
    var starClickCallback: OnStarClickListener? = null;

    /**
     * This is the only constructor, the one used when the view is inflated from XML. It passes 0
     * as the default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * The layout's children exist only after inflation, so the lookups must happen here and not in
     * the constructor. The inflated layout must contain all ten ids for the lateinit fields to be
     * filled.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()

        star1 = findViewById<ImageView>(R.id.iv_star_1);
        star2 = findViewById<ImageView>(R.id.iv_star_2);
        star3 = findViewById<ImageView>(R.id.iv_star_3);
        star4 = findViewById<ImageView>(R.id.iv_star_4);
        star5 = findViewById<ImageView>(R.id.iv_star_5);

        shadow1 = findViewById<ImageView>(R.id.iv_shadow_1);
        shadow2 = findViewById<ImageView>(R.id.iv_shadow_2);
        shadow3 = findViewById<ImageView>(R.id.iv_shadow_3);
        shadow4 = findViewById<ImageView>(R.id.iv_shadow_4);
        shadow5 = findViewById<ImageView>(R.id.iv_shadow_5);

        // Every star starts with the same grey drawable.
        star1.setImageResource(R.drawable.ic_grey_five_star);
        star2.setImageResource(R.drawable.ic_grey_five_star);
        star3.setImageResource(R.drawable.ic_grey_five_star);
        star4.setImageResource(R.drawable.ic_grey_five_star);
        star5.setImageResource(R.drawable.ic_grey_five_star);

        shadow1.setImageResource(R.drawable.shadow_2);
        shadow2.setImageResource(R.drawable.shadow_2);
        shadow3.setImageResource(R.drawable.shadow_2);
        shadow4.setImageResource(R.drawable.shadow_2);
        shadow5.setImageResource(R.drawable.shadow_2);

        star1.setOnClickListener(starClickListener);
        star2.setOnClickListener(starClickListener);
        star3.setOnClickListener(starClickListener);
        star4.setOnClickListener(starClickListener);
        star5.setOnClickListener(starClickListener);
    }

    /**
     * Replaces any earlier callback. Only one callback is kept at a time.
     */
    fun setOnStarClickListener(onStarClickListener: OnStarClickListener) {
        this.starClickCallback = onStarClickListener
    }
}
