/*
 * Runs one of three deferred actions on target, selected by kind: syncing a dropdown's end icon
 * with whether its popup is showing, clearing a login-in-progress flag, or rebuilding a
 * notification. target must be the type that kind expects.
 */
package app.dispatch2

import app.account.dialog.LoginFragment
import app.notification2.NotificationHost as NotificationHelper

class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as DropdownHolder
                val popupShowing = holder.autoCompleteTextView.isPopupShowing
                holder.updateEndIcon(popupShowing)
                holder.popupWasShowing = popupShowing
            }
            1 -> {
                (target as LoginFragment).isAuthInProgress = false
            }
            else -> NotificationHelper.rebuildNotification(target as NotificationHelper)
        }
    }
}
