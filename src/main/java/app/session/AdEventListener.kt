package app.session

import android.app.Activity
import com.tencent.mmkv.MMKV

/** The main screen's entry checks. */
class AdEventListener {
    object Logger3 {
        /** The user has passed the start page (its start button sets app.startup.StartupPromptHelper's flag). */
        @JvmStatic
        fun isLoggedIn(): Boolean = MMKV.defaultMMKV().getBoolean("first_start_shown", false)
    }
}
