/*
 * Clears the view model's activity and text field references when the observed lifecycle owner is
 * destroyed.
 */
package app.biometric

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AuthLifecycleObserver(private val viewModel: AuthViewModel) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        viewModel.inputLayout = null
        viewModel.activity = null
    }
}
