package device

import android.content.Context

/** Names the device's form factor ("tv", "watch", "auto", "embedded", or empty for a phone or tablet). */
interface DeviceTypeProvider {
    fun getDeviceType(context: Context): String
}
