package mailcore

import android.content.res.Resources

/** Layout facts the message screens depend on. */
object MessageListConfig {

    /** A tablet (smallest width 600dp or more) shows the list and the message side by side. */
    @JvmStatic
    val isTablet: Boolean
        get() = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
