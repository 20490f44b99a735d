/*
 * Toggles a password field between masked and plain text, and requires biometric or
 * device-credential authentication before a reveal. If the view model is authenticated or a lock
 * was requested, the field is revealed at once. Otherwise a BiometricPrompt runs, and
 * BiometricAuthCallback reveals the field on success. Masking the field again resets
 * authentication, so the next reveal asks again.
 */
package app.biometric

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.widget.EditText
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

class PasswordToggleListener(
    private val editText: EditText,
    private val viewModel: AuthViewModel,
    private val activity: FragmentActivity,
    private val title: String,
    private val subtitle: String,
    private val needScreenLockMessage: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        // A masked field means this click should reveal it. Any other transformation, including
        // none, means this click hides it.
        val showPassword = editText.transformationMethod is PasswordTransformationMethod
        if (showPassword) {
            if (viewModel.authenticated || viewModel.lockRequested) {
                activity.window.setFlags(FLAG_SECURE, FLAG_SECURE)
                editText.transformationMethod = null
            } else {
                val executor = ContextCompat.getMainExecutor(activity)
                val callback = BiometricAuthCallback(
                    viewModel = viewModel,
                    context = activity.applicationContext,
                    message = needScreenLockMessage
                )
                // The prompt is built with the main executor because the callback touches the
                // window and the field.
                val prompt = BiometricPrompt(activity, executor, callback)
                val info = BiometricPrompt.PromptInfo.Builder()
                    .setAllowedAuthenticators(
                        BiometricManager.Authenticators.BIOMETRIC_WEAK
                                or BiometricManager.Authenticators.DEVICE_CREDENTIAL
                    )
                    .setTitle(title)
                    .setSubtitle(subtitle)
                    .build()
                prompt.authenticate(info)
            }
        } else {
            // Resetting this flag forces a new prompt on the next reveal. The secure flag is
            // cleared only after the text is masked again.
            viewModel.authenticated = false
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            activity.window.clearFlags(FLAG_SECURE)
        }
    }
}
