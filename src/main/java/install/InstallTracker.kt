package install

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.android.installreferrer.api.InstallReferrerClient
import install.referrer.EventLogger

/** Records where the app was installed from, once: the install events and the Play install referrer. */
class InstallTracker {
    var eventLogger: EventLogger? = null
    lateinit var preferences: SharedPreferences
    lateinit var referrerClient: InstallReferrerClient

    /** Logs an install event, with the referrer when there is one. */
    fun report(context: Context, event: String, referrer: String?) {
        val params = Bundle()
        if (referrer != null) params.putString("referrer", referrer)
        eventLogger?.logReferrerEvent(context, event, params)
    }

    object Holder {
        @JvmField
        val instance = InstallTracker()
    }
}
