package app.session

import android.app.Activity
import app.startup.StartupPromptHelper

/** The main screen's entry checks. */
class AdEventListener {
    object Logger3 {
        /** The user has passed the start page (its start button). */
        @JvmStatic
        fun isLoggedIn(): Boolean = StartupPromptHelper.isFirstStartShown()
    }
}
