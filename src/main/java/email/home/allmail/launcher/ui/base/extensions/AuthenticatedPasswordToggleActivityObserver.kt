package email.home.allmail.launcher.ui.base.extensions

import app.biometric.AuthViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Drops the view model's references to the activity once the activity is destroyed.
 */
class AuthenticatedPasswordToggleActivityObserver(
    val viewModel: AuthViewModel
) : DefaultLifecycleObserver {
    /**
     * Also runs when the activity is destroyed for a configuration change, leaving both fields
     * null until reassigned.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        viewModel.activity = null
        viewModel.inputLayout = null
    }
}
