package common

import app.network.getDeviceId2

/** This device's id as the app's backend knows it. */
object DeviceInfo {
    @JvmStatic
    fun deviceId(): String = getDeviceId2()
}
