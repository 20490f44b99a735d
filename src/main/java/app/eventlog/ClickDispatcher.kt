/*
 * Turns a click into one of four screen actions picked by the integer kind given at construction,
 * letting one listener class serve several unrelated screens.
 */
package app.eventlog

import android.view.View
import com.welrovan.eventlogger.EventLoggerCollectActivity
import app.account.dialog.AccountDialogFragment
import email.home.allmail.launcher.activity.MessageSearchActivity
import email.home.allmail.launcher.ui.settings.RequestDeleteDataActivity
import app.mail.ui.MessageListFragment
import app.resources3.StringResources

class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Each branch casts the target only when clicked, so a target of the wrong type for its
        // kind throws ClassCastException then; any kind besides 0, 1 and 2 sends the delete
        // request email.
        when (kind) {
            0 -> (target as EventLoggerCollectActivity).onClick(v)
            1 -> AccountDialogFragment().show(
                (target as MessageListFragment).childFragmentManager,
                "",
            )
            2 -> {
                (target as MessageSearchActivity).finish()
            }
            else -> {
                (target as RequestDeleteDataActivity).sendEmail(StringResources.request_delete_account_content)
            }
        }
    }
}
