/*
 * Registers this device with the backend once the network is up, retrying through
 * registerIfConnected up to a shared limit. On success it stores the device id locally.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import app.model.RegisterUserRequest
import app.notification.launch.SplashNotifier
import com.tencent.mmkv.MMKV
import kotlin.coroutines.cancellation.CancellationException

object UserManager {

    @Volatile
    private var registerAttempts = 0


    suspend fun registerIfConnected() {
        // The counter is shared and never reset here. Starting at 0 with every call failing,
        // attempts go to 1, 2 and 3, and then this check stops further tries.
        if (registerAttempts >= 3) return

        val cm = SplashNotifier
            .app
            .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        // When there is no active network, this returns without using an attempt.
        val networkInfo = cm?.activeNetworkInfo ?: return

        if (networkInfo.isAvailable && networkInfo.isConnected) {

            registerAttempts++
            registerUser()
        }
    }


    suspend fun registerUser() {
        var deviceId = ""
        val response = try {
            deviceId = getDeviceId2()

            val secretKey = "YOUR_API_SECRET"
            val randKey =
                AppContext.md5("$deviceId$secretKey".toByteArray())

            val request = RegisterUserRequest(deviceId, randKey)

            ApiHolder.apiService.value.registerUser(request)
        } catch (e: CancellationException) {
            throw e
        } catch (_: Throwable) {
            // 🔁 Retry while the network is connected
            registerIfConnected()
            return
        }

        if (response.getRet() == 200) {
            MMKV.defaultMMKV()
                .putString("pref_firebase_installations_id", deviceId)
            return
        }

        // 🔁 Retry while the network is connected
        registerIfConnected()
    }
}
