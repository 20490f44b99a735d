package email.home.allmail.launcher.activity.setup

import android.content.Intent
import android.os.Bundle
import android.widget.CheckBox
import android.widget.EditText
import app.di2.Account2
import app.di2.AccountRepository
import app.locale.BaseActivity
import app.resources3.ResourceIds
import app.resources3.ViewIds
import app.ui.ActionClickListener
import creation.AccountCreator
import net.jalvovia.Qualifier
import org.koin.android.ext.android.inject
import store.TokenStore

/**
 * Sign-in of an account of another provider: address and password. Its next button runs the
 * server discovery and account creation of app.ui.ActionClickListener (kind 2).
 */
class AccountSetupBasicActivity : BaseActivity() {

    val accountRepository: Lazy<AccountRepository> = inject()
    val accountCreator: Lazy<AccountCreator> = inject()
    val serverDiscovery: Lazy<TokenStore> = inject()

    lateinit var emailView: EditText
    lateinit var passwordView: EditText
    lateinit var clientCertificateCheckBox: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.account_setup_basics)
        emailView = findViewById(ViewIds.account_email)
        passwordView = findViewById(ViewIds.account_password)
        clientCertificateCheckBox = findViewById(ViewIds.account_client_certificate)
    }

    /** A new, not yet saved account for the address, with its chip colour picked. */
    fun createAccount(email: String): Account2 =
        accountRepository.value.newAccount(email).also { it.chipColor = accountCreator.value.pickColor() }

    /** The next step: server discovery and the settings check, else manual setup (ActionClickListener kind 2). */
    fun onNext() = ActionClickListener(this, 2).onClick(emailView)

    /**
     * Setup without discovery: the servers are taken from the address's domain (imap.<domain>:993,
     * smtp.<domain>:465, SSL/TLS, the address as user name) and checked like discovered ones.
     */
    fun startManualSetup() {
        val email = emailView.text.toString()
        val domain = email.substringAfterLast('@')
        val password = passwordView.text?.toString()
        val account = createAccount(email)
        account.incomingServerSettings = Qualifier("imap", "imap.$domain", 993, "SSL_TLS", "PLAIN", email, password)
        account.outgoingServerSettings = Qualifier("smtp", "smtp.$domain", 465, "SSL_TLS", "PLAIN", email, password)
        account.setDeletePolicy(accountCreator.value.getDefaultDeletePolicy("imap"))
        accountRepository.value.saveAccount(account)
        val intent = Intent(this, AccountSetupCheckSettingsActivity::class.java)
            .putExtra("account", account.uuid)
            .putExtra("checkDirection", AccountSetupCheckSettingsActivity.Direction.INCOMING)
        ActionClickListener.startActivityForResultLogged(this, intent, 1)
    }
}
