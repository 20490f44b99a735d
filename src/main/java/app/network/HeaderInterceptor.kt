/*
 * OkHttp interceptor that adds identity and signing headers to each outgoing request before
 * passing it down the chain. It reads the device id, the current epoch second and the installed
 * version code. It hashes the time, the id and the key together, and adds all of these values as
 * headers on a rebuilt copy of the request.
 */
package app.network

import android.content.pm.PackageManager
import app.notification.launch.SplashNotifier
import okhttp3.Interceptor
import okhttp3.Response

class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val secretKey: String =
            "YOUR_API_SECRET"

        val deviceId = getDeviceId2()

        // Current time in seconds as integer
        val currentTime: Int = (System.currentTimeMillis() / 1000).toInt()

        // Generate random key in MD5 of "timestamp + deviceId + secret key"
        val randkey: String =
            AppContext.md5("${currentTime}${deviceId}${secretKey}".toByteArray())

        // Installed version code, -1 when the package cannot be found
        val context = SplashNotifier.app
        val versionCode: Int = try {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            -1
        }

        // The TIMESTAMP header carries the same second used in the hash. For example, time 100 and
        // id d1 hash the string 100d1 plus the key, so the server can recompute RANDKEY from the
        // headers.
        val requestWithHeaders = originalRequest.newBuilder()
            .also { req ->
                req.addHeader("Content-Type", "application/json")
                req.addHeader("UID", deviceId)
                req.addHeader("VERSION", versionCode.toString())
                req.addHeader("TIMESTAMP", currentTime.toString())
                req.addHeader("RANDKEY", randkey)
            }
            .build()
        return chain.proceed(requestWithHeaders)
    }
}
