/*
 * Shared state that the password toggle reads and the biometric callback writes; the lifecycle
 * observer nulls the two view references.
 */
package app.biometric

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.google.android.material.textfield.TextInputLayout

class AuthViewModel : ViewModel() {
    var activity: FragmentActivity? = null
    var inputLayout: TextInputLayout? = null
    var authenticated = false
    var lockRequested = false
}
