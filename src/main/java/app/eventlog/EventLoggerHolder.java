/*
 * Static holder for the event logger's shared instance, its initialized flag and application
 * context, plus one cached source object.
 */
package app.eventlog;

import android.content.Context;

import androidx.compose.ui.graphics.colorspace.q9QQ_2;

public final class EventLoggerHolder {
    public static boolean initialized;
    public static volatile EventLoggerHolder instance;
    public static Context appContext;

    public q9QQ_2 sourceCache;
}
