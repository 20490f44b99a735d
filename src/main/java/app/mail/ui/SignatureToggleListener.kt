/*
 * Shows the identity editor's signature field when the toggle is checked and refills its text from
 * the identity's stored signature, and hides the field when unchecked.
 */
package app.mail.ui

import android.view.View
import android.widget.CompoundButton

import email.home.allmail.launcher.activity.EditIdentity

class SignatureToggleListener(private val editIdentity: EditIdentity
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            editIdentity.signatureLayout.visibility = View.GONE
            return
        }
        editIdentity.signatureLayout.visibility = View.VISIBLE
        editIdentity.signature.setText(editIdentity.identity.signature)
    }
}
