/*
 * Declares a probe whose one method takes a nullable Context and returns an Int.
 */
package app.network3

import android.content.Context

class NetworkProbe {
    fun getNetworkType(context: Context?): Int {
        throw NullPointerException()
    }
}
