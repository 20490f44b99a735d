/*
 * Produces a device identifier string. If mmkv.Qq9QQ9QqQQ9Q() returns a non-null value, that value
 * is returned unchanged. Otherwise the ID is derived by API level. API 21 reads the telephony
 * device ID. API 22–25 pair a hash of build-property lengths with a hash of the Widevine unique
 * ID. API 26+ pair hashes of ANDROID_ID and the Widevine ID. Any exception or empty result falls
 * back to a random UUID, and the result goes through encode.
 */
package app.network

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaDrm
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import app.notification.launch.SplashNotifier
import com.tencent.mmkv.MMKV
import java.util.UUID

fun getDeviceId2(): String {
    val mmkv = MMKV.defaultMMKV()
    mmkv.Qq9QQ9QqQQ9Q()?.let { return it }
    var deviceId: String? = when {
        Build.VERSION.SDK_INT == 21 -> {
            val application = SplashNotifier.app
            try {
                val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.deviceId
            } catch (_: Exception) {
                null
            }
        }

        22 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 26 ->
            try {
                // Pseudo-ID built from the lengths of the build properties
                val os = "35" +
                        Build.BOARD.length % 10 + Build.BRAND.length % 10 + Build.CPU_ABI.length % 10 + Build.DEVICE.length % 10 +
                        Build.DISPLAY.length % 10 + Build.HOST.length % 10 + Build.ID.length % 10 + Build.MANUFACTURER.length % 10 +
                        Build.MODEL.length % 10 + Build.PRODUCT.length % 10 + Build.TAGS.length % 10 + Build.TYPE.length % 10 +
                        Build.USER.length % 10
                // Each hash is a 32-bit Int sign-extended to Long, so each UUID half carries only
                // 32 bits of information. A missing DRM ID makes the low half 0.
                UUID(
                    os.hashCode().toLong(),
                    getDrmDeviceId()?.hashCode()?.toLong() ?: 0,
                ).toString()
            } catch (_: Exception) {
                null
            }

        else -> {
            val application = SplashNotifier.app
            try {
                UUID(
                    Settings.Secure.getString(
                        application.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )?.hashCode()?.toLong() ?: 0,
                    getDrmDeviceId()?.hashCode()?.toLong() ?: 0,
                ).toString()
            } catch (_: Exception) {
                null
            }
        }
    }
    // Fall back to a random ID when no device ID could be read
    if (deviceId.isNullOrEmpty()) deviceId = UUID.randomUUID().toString()
    // Returns an empty string if encode yields null. The random fallback above guarantees deviceId
    // is non-empty here.
    return deviceId.toByteArray(Charsets.UTF_8).encode() ?: ""
}


@SuppressLint("NewApi")
fun getDrmDeviceId(): String? {
    // Widevine DRM scheme UUID
    val widevineUuid = UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L)
    return try {
        val mediaDrm = MediaDrm(widevineUuid)
        try {
            val widevineId = mediaDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
            Base64.encodeToString(widevineId, Base64.NO_WRAP)
        } finally {
            // close exists only from API 28, so older releases free the MediaDrm with release. The
            // finally block runs even when reading the property throws.
            if (Build.VERSION.SDK_INT >= 28) mediaDrm.close() else mediaDrm.release()
        }
    } catch (e: Exception) {
        null
    }
}
