/*
 * Works out once, when the class loads, the PendingIntent mutability flag. It is FLAG_MUTABLE on
 * API 31 and above, and on API 30 preview builds whose codename is one letter from S to Z.
 * Otherwise it is 0.
 */
package app.handler;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int mutableFlag;

    static {
        int mutaFlas = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            mutaFlas = android.app.PendingIntent.FLAG_MUTABLE;
        } else if (Build.VERSION.SDK_INT >= 30 &&
                Build.VERSION.CODENAME.length() == 1 &&
                Build.VERSION.CODENAME.charAt(0) >= 'S' &&
                Build.VERSION.CODENAME.charAt(0) <= 'Z') {
            // Preview builds on API 30 with a single-letter codename from S on
            mutaFlas = android.app.PendingIntent.FLAG_MUTABLE;
        }
        mutableFlag = mutaFlas;
    }
}
