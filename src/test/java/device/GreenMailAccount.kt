package device

import app.di2.Account2
import app.di2.AccountRepository
import com.icegreen.greenmail.util.GreenMail
import com.tencent.mmkv.MMKV
import net.jalvovia.Qualifier
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import setup.CoreModules
import setup.DataModules
import setup.FeatureModules

/** The app's container with its module lists, and one saved account whose IMAP and SMTP servers are [greenMail]'s user "user"/"secret". */
fun startAppWithAccount(greenMail: GreenMail): Account2 {
    val app = RuntimeEnvironment.getApplication()
    inject.ContextHolder.application = app
    MMKV.initialize(app)
    stopKoin() // the app (EmailApp) started its container; the test sets up its own
    startKoin {
        androidContext(app)
        modules(FeatureModules.modules + DataModules.modules + CoreModules.modules)
    }
    val repository = AccountRepository.getInstance()
    repository.loadAccounts(emptyList())
    val account = repository.newAccount("user@example.com")
    account.incomingServerSettings = Qualifier("imap", "127.0.0.1", greenMail.imap.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
    account.outgoingServerSettings = Qualifier("smtp", "127.0.0.1", greenMail.smtp.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
    repository.saveAccount(account)
    return account
}
