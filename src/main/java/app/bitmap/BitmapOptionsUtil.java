/*
 * Clears the preferred color space on bitmap decode options so none is requested.
 */
package app.bitmap;

import android.graphics.BitmapFactory;

public final class BitmapOptionsUtil {
    public static void clearPreferredColorSpace(BitmapFactory.Options opts) {
        opts.inPreferredColorSpace = null;
    }
}
