// Stand-in for Google Mobile Ads (play-services-ads 2021+ API): MediaView, not served here.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

/**
 * Only the content's main image is shown here; the library's view can also play video.
 */
public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaContent getMediaContent() { return mediaContent; }

    public void setMediaContent(MediaContent content) {
        mediaContent = content;
        removeAllViews();
        if (content != null && content.getMainImage() != null) {
            ImageView image = new ImageView(getContext());
            image.setImageDrawable(content.getMainImage());
            addView(image);
        }
    }
}
