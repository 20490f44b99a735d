/*
 * Runs entirely in the init block, so the mapper is filled once constructed. Each asset is set
 * only when the source ad has it, so an absent asset keeps the mapper's default. Images are shown
 * in views built with the given context: the first ad image fills the media view, and the
 * AdChoices content is an ImageView when an icon exists, else a TextView.
 */
package app.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Copies the assets of a loaded native ad into a mediation ad mapper.
 */
class NativeAdMapper(context: Context, ad: NativeAd) : UnifiedNativeAdMapper() {
    // A wrapper class for an image.
    class ImageWrapper(private val drawable: Drawable, private val uri: Uri, private val scale: Double) :
        com.google.android.gms.ads.formats.NativeAd.Image() {
        override fun getDrawable(): Drawable {
            return drawable
        }

        override fun getUri(): Uri {
            return uri
        }

        override fun getScale(): Double {
            return scale
        }
    }

    init {

        // Set assets.
        extras = ad.extras
        if (ad.headline != null) {
            headline = ad.headline!!
        }
        if (ad.body != null) {
            body = ad.body!!
        }
        if (ad.callToAction != null) {
            callToAction = ad.callToAction!!
        }
        if (ad.icon != null) {
            val iconDrawable = ad.icon!!.drawable
            val iconUri = ad.icon!!.uri
            // The icon is skipped unless both drawable and URI exist, because ImageWrapper takes
            // non-null values for both.
            if (iconDrawable != null && iconUri != null) {
                icon = ImageWrapper(iconDrawable, iconUri, ad.icon!!.scale)
            }
        }
        if (ad.starRating != null) {
            starRating = ad.starRating!!
        }
        if (ad.advertiser
            != null) {
            advertiser = ad.advertiser!!
        }
        if (ad.price != null) {
            price = ad.price!!
        }
        if (ad.store != null) {
            store = ad.store!!
        }
        // Only the first image is used; if it has no drawable, no media view or aspect ratio is
        // set.
        if (ad.images.isNotEmpty()) {
            val firstImage = ad.images[0]
            val mediaView = ImageView(context)
            val primaryDrawable = firstImage.drawable
            // The float division keeps the fraction: a 1200x628 drawable gives a ratio of about
            // 1.91.
            if (primaryDrawable != null) {
                mediaView.setImageDrawable(primaryDrawable)
                // Set the media view.
                setMediaView(mediaView)
                // Set the media content aspect ratio based on the provided drawable.
                mediaContentAspectRatio = (primaryDrawable.intrinsicWidth.toFloat() /
                        primaryDrawable.intrinsicHeight)
            }
        }

        // Get the suggested AdChoices icon.
        var adChoicesText: CharSequence? = null
        var adChoicesIcons: List<NativeAd.Image>? = null
        // Text and icons are both read from adChoicesInfo when it exists; either can still be null
        // or empty.
        if (ad.adChoicesInfo
            != null) {
            adChoicesText = ad.adChoicesInfo!!.text
        }
        if (ad.adChoicesInfo != null) {
            adChoicesIcons = ad.adChoicesInfo!!.images
        }

        // Choose either the AdChoices icon or the AdChoices text for the AdChoices content placement.
        if (adChoicesIcons != null && !adChoicesIcons.isEmpty()) {
            // Icons take priority over text. Only the first icon is shown, and if it has no
            // drawable no AdChoices content is set, even when text exists.
            val adChoicesImage = adChoicesIcons[0]
            val adChoicesContent = ImageView(context)
            val drawable = adChoicesImage.drawable
            if (drawable != null) {
                adChoicesContent.setImageDrawable(drawable)
                setAdChoicesContent(adChoicesContent)
            }
        } else if (adChoicesText != null && !adChoicesText.isEmpty()) {
            val adChoicesContent = TextView(context)
            adChoicesContent.text = adChoicesText
            setAdChoicesContent(adChoicesContent)
        }

        // Clicks and impressions are left to the SDK.
        overrideClickHandling = false

        overrideImpressionRecording = false
    }
}
