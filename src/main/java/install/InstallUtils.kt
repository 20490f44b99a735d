/*
 * Small helpers: one drops repeated values from a Flow, the other asks the package manager which
 * installer put this app on the device and compares it with the Play Store's package.
 */
package install

import android.content.Context
import android.os.Build
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

object InstallUtils {
    /**
     * distinctUntilChanged only drops consecutive equal values: 1, 1, 2, 1 comes out as 1, 2, 1.
     */
    @JvmStatic
    fun <T> distinct(flow: Flow<T>): Flow<T> = flow.distinctUntilChanged()

    /** True when Google Play installed this package. */
    @JvmStatic
    fun isFromGooglePlay(context: Context): Boolean {
        val installer = try {
            // From API 30 the install source info is used; older releases fall back to the
            // deprecated installer lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(context.packageName)
            }
        } catch (e: Exception) {
            // Any failure, such as an unknown package name, gives null, which never equals the
            // Play package, so the result is false.
            null
        }
        return installer == "com.android.vending"
    }
}
