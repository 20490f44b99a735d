/*
 * Turns a check result, a status plus a message, into the visibility of the five state panels of
 * an AiCheckDialog. Each handled status logs one event, then shows exactly one of clEmpty, clLoad,
 * clNetwork, clError and clSuccess and hides the rest. Only SUCCESS uses the message, as the
 * answer text.
 */
package app.account.dialog

import android.view.View
import app.viewmodel.CheckStatus
import app.eventlog.EventLogger

/** 根据检查状态及其消息更新对话框 UI */
class AccountStateRenderer(
    private val fragment: AiCheckDialog
) : (Pair<CheckStatus, String>) -> Unit {

    override fun invoke(state: Pair<CheckStatus, String>) {
        // Loading is cleared for every status, including ones that match no branch below.
        fragment.loading = false
        val msg = state.second
        // Statuses other than the three listed fall into the empty else, so whichever panel was
        // visible before stays visible.
        when (state.first) {
            CheckStatus.NO_NETWORK -> {
                EventLogger.logBundleEvent(null, "show_network_fail")
                fragment.binding.apply {
                    clEmpty.visibility   = View.GONE
                    clLoad.visibility    = View.GONE
                    clNetwork.visibility = View.VISIBLE
                    clError.visibility   = View.GONE
                    clSuccess.visibility = View.GONE
                }
            }
            CheckStatus.ERROR -> {
                EventLogger.logBundleEvent(null, "check_fail")
                fragment.binding.apply {
                    clEmpty.visibility   = View.GONE
                    clLoad.visibility    = View.GONE
                    clNetwork.visibility = View.GONE
                    clError.visibility   = View.VISIBLE
                    clSuccess.visibility = View.GONE
                }
            }
            CheckStatus.SUCCESS -> {
                EventLogger.logBundleEvent(null, "check_done")
                fragment.binding.apply {
                    clEmpty.visibility   = View.GONE
                    clLoad.visibility    = View.GONE
                    clNetwork.visibility = View.GONE
                    clError.visibility   = View.GONE
                    clSuccess.visibility = View.VISIBLE
                    tvAnswer.text       = msg
                }
            }
            else -> {}
        }
    }
}
