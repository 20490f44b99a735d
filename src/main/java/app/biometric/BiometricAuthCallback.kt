/*
 * Handles the biometric prompt's outcome: errors become short toasts, and success marks the view
 * model authenticated and unmasks the stored field under secure-window protection.
 */
package app.biometric

import android.content.Context
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import android.widget.Toast
import android.widget.Toast.LENGTH_SHORT
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricPrompt.AuthenticationCallback
import androidx.biometric.BiometricPrompt.AuthenticationResult

class BiometricAuthCallback(
    private val viewModel: AuthViewModel,
    private val context: Context,
    private val message: String
) : AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        when (errorCode) {
            // These errors mean the device has no sensor, no device credential or no enrolled
            // biometrics, so the caller's message is shown instead of the system text.
            BiometricPrompt.ERROR_HW_NOT_PRESENT,
            BiometricPrompt.ERROR_NO_DEVICE_CREDENTIAL,
            BiometricPrompt.ERROR_NO_BIOMETRICS -> {
                Toast.makeText(context, message, LENGTH_SHORT).show()
            }

            else -> {
                // Any other error shows the system text, but only when it is non-empty.
                if (errString.isNotEmpty()) {
                    Toast.makeText(context, errString, LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onAuthenticationSucceeded(result: AuthenticationResult) {
        viewModel.authenticated = true
        // FLAG_SECURE is set before the mask is dropped, so the shown password is kept out of
        // screenshots. Safe calls are needed because the observer may already have nulled these
        // references.
        viewModel.activity?.window?.setFlags(FLAG_SECURE, FLAG_SECURE)
        viewModel.inputLayout?.editText?.transformationMethod = null
    }
}
