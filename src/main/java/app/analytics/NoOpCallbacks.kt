/*
 * Gives empty implementations of folder, message and activity callbacks for places that need a
 * listener but should react to nothing. INSTANCE and DEFAULT are two separate objects.
 */
package app.analytics

import android.app.Activity
import com.google.android.gms.internal.measurement.Q99QqqqqQ9_2
import config.ConfigSource
import messages.MessageEvents

class NoOpCallbacks : LoginFragmentHost, Component, MessageEvents, ConfigSource {

    companion object {
        @JvmField
        val INSTANCE = NoOpCallbacks()
        @JvmField
        val DEFAULT = NoOpCallbacks()
    }

    override fun onFolderProgress(i: Int, i2: Int, folderServerId: String) {
    }

    /**
     * Answers null for every pair of keys, whatever is passed.
     */
    override fun findMessageKey(s: String?, s2: String?): String? {
        return null
    }

    override fun onActivityAttached(activity: Activity?) {
    }

    override fun getConfig(): Any? {
        val flags = FlagRegistry.flags
        return Q99QqqqqQ9_2.qq99.zza().zzd()
    }

    override fun onMessageChanged(folderServerId: String, messageServerId: String) {
    }

    override fun onMessageUpdated(folderServerId: String, messageServerId: String, flag: Boolean) {
    }
}
