/*
 * On cancel, reloads the login fragment's account list through loadAccounts.
 */
package app.account.dialog

import ads.CancelCallback

class LoginFlowCallback(private val flow: LoginFragment) : CancelCallback() {
    override fun onCancel() {
        val stable = LoginFragment.isForeground
        flow.loadAccounts()
    }
}
