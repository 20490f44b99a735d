package updatedialog

import androidx.appcompat.app.AlertDialog
import appupdate.AppVersionInfo

/** The update prompt's state: the newest version the app has heard of, and the dialog last built for it. */
object StartupState {
    @Volatile
    var versionInfo: AppVersionInfo? = null

    var updateDialog: AlertDialog? = null

    fun appVersionInfo(): AppVersionInfo? = versionInfo
}
