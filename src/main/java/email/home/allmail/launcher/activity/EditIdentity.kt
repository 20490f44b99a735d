/*
 * Looks up an account by the uuid passed in the intent, copies its signature flag and text into a
 * checkbox and an edit field, and writes both back to the account when the save menu item is
 * picked. The views are lateinit fields set in onCreate, which the save handler reads later.
 */
package email.home.allmail.launcher.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import app.di2.Account2
import app.di2.AccountRepository
import app.locale.BaseActivity
import app.mail.ui.SignatureToggleListener
import app.resources3.MenuIds
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds

/**
 * The identity editor: whether the account's new messages carry a signature, and its text. The
 * identity is the account named by uuid in [EXTRA_ACCOUNT]; the menu's save stores it with the account.
 */
class EditIdentity : BaseActivity() {

    lateinit var identity: Account2
    lateinit var signatureUse: CheckBox
    lateinit var signatureLayout: View
    lateinit var signature: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When getAccount returns null, the activity finishes and returns before any layout is
        // set, so the view fields stay uninitialised.
        identity = AccountRepository.getInstance().getAccount(intent.getStringExtra(EXTRA_ACCOUNT)) ?: run {
            finish()
            return
        }
        setLayout(ResourceIds.edit_identity)
        setTitle(StringResources.edit_identity_title)
        signatureUse = findViewById(ViewIds.signature_use)!!
        signatureLayout = findViewById(ViewIds.signature_layout)!!
        signature = findViewById(ViewIds.signature)!!
        signatureUse.isChecked = identity.signatureUse
        signature.setText(identity.signature)
        // Only the starting state is set here: an unchecked box hides the signature fields, and a
        // checked one leaves them as inflated.
        if (!signatureUse.isChecked) signatureLayout.visibility = View.GONE
        signatureUse.setOnCheckedChangeListener(SignatureToggleListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(MenuIds.edit_identity_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item goes to the default handling.
        if (item.itemId != ViewIds.edit_identity_save) return super.onOptionsItemSelected(item)
        // Values are read only here, so edits made before leaving any other way are not stored.
        identity.signatureUse = signatureUse.isChecked
        identity.signature = signature.text.toString()
        AccountRepository.getInstance().saveAccount(identity)
        finish()
        return true
    }

    companion object {
        /**
         * Callers put the account's uuid under this key.
         */
        const val EXTRA_ACCOUNT = "account"
    }
}
