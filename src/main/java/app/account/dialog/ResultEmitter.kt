/*
 * Collects setup UiState values from a flow and passes each one, in emission order, to the login
 * fragment's handleSetupResult.
 */
package app.account.dialog

import email.home.allmail.launcher.activity.setup.UiState
import kotlinx.coroutines.flow.FlowCollector

// Lambda: collect UiState flow and call handleSetupResult
class ResultEmitter(private val owner: LoginFragment) : FlowCollector<UiState> {
    override suspend fun emit(value: UiState) {
        val stable = LoginFragment.isForeground
        owner.handleSetupResult(value)
    }
}
