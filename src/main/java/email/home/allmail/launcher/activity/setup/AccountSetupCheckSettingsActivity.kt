/*
 * Runs one server check off the main thread and reports back on it. onCreate reads the direction
 * and account from the intent, shows the matching progress message, then starts a plain thread
 * whose only result is the caught exception, or null. That result is posted to the UI thread: a
 * canceled or finishing screen ignores it, success finishes with RESULT_OK, and a failure stays
 * open showing the error text.
 */
package email.home.allmail.launcher.activity.setup

import account.backend.BackendRegistry
import android.os.Bundle
import android.widget.TextView
import app.di2.AccountRepository
import app.locale.BaseActivity
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.resources3.ViewIds
import java.util.Properties
import javax.mail.Session
import org.koin.java.KoinJavaComponent

/**
 * Checks the server settings of a new account in one [Direction] (extras "account" = uuid,
 * "checkDirection"): the incoming server by loading its folder list, the outgoing one by logging in.
 * Result OK on success; a failure shows its message. The cancel button (ViewIds.cancel) is ui.ClickHandler kind 3.
 */
class AccountSetupCheckSettingsActivity : BaseActivity() {

    enum class Direction { INCOMING, OUTGOING }

    lateinit var direction: Direction
    /**
     * Once true, a check that is still running has its result dropped instead of closing or
     * updating the screen.
     */
    @Volatile
    var canceled = false
    private lateinit var messageView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIds.account_setup_check_settings)
        messageView = findViewById(ViewIds.message)
        // The extra must hold a Direction; if it is missing, the cast throws here, before any
        // check starts.
        direction = intent.getSerializableExtra("checkDirection") as Direction
        val account = AccountRepository.getInstance().getAccount(intent.getStringExtra("account"))
        setMessage(if (direction == Direction.INCOMING) StringResources.account_setup_check_settings_check_incoming_msg
            else StringResources.account_setup_check_settings_check_outgoing_msg)
        Thread {
            // runCatching turns any failure of either check into the value handed to the UI
            // thread; a normal return means success.
            val error = runCatching {
                if (direction == Direction.INCOMING) {
                    KoinJavaComponent.get<BackendRegistry>(BackendRegistry::class.java).getBackend(account).refreshFolderList()
                } else {
                    val settings = account.outgoingServerSettings
                    // Scheme SSL_TLS connects with implicit TLS over "smtps"; STARTTLS and any
                    // other scheme use "smtp", and only STARTTLS turns on the upgrade property
                    // below.
                    val protocol = if (settings.scheme == "SSL_TLS") "smtps" else "smtp"
                    val props = Properties().apply { put("mail.smtp.starttls.enable", (settings.scheme == "STARTTLS").toString()) }
                    Session.getInstance(props).getTransport(protocol).apply {
                        connect(settings.host, settings.port, settings.user, settings.password)
                        close()
                    }
                }
            }.exceptionOrNull()
            runOnUiThread {
                if (canceled || isFinishing) return@runOnUiThread
                if (error == null) {
                    setResult(RESULT_OK)
                    finish()
                } else {
                    messageView.text = error.message ?: error.toString()
                }
            }
        }.start()
    }

    fun setMessage(resId: Int) {
        messageView.setText(resId)
    }
}
