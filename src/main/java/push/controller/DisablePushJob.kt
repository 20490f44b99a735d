/*
 * Sets every account's push state to NONE and saves each account back through controller.account.
 */
package push.controller

import app.di2.Account2

class DisablePushJob(private val controller: PushController) {

    fun run() {
        for (account in controller.account.accounts()) {
            account.setPushState(Account2.FolderView.NONE)
            controller.account.update(account)
        }
    }
}
