/*
 * Static wrappers around platform calls: they clear a decode option's output color space, start a
 * foreground service, and return the UTC zone.
 */
package app.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import java.time.ZoneId;

final public class AppHelpers {
    public static void clearColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void startService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    public static ZoneId utc_Zone() {
        return ZoneId.of("UTC");
    }

}
