package device

import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.di2.Account2
import app.di2.AccountRepository
import app.dorlelor.cache.FolderType
import app.dorlelor.cache.MessageStoreFactory
import app.outgoing.ErrorHandler
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetupTest
import com.tencent.mmkv.MMKV
import java.net.URI
import java.util.Properties
import javax.mail.Message
import javax.mail.Session
import javax.mail.internet.InternetAddress
import javax.mail.internet.MimeMessage
import net.jalvovia.Qualifier
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setup.CoreModules
import setup.DataModules
import setup.FeatureModules
import standin.ApiServer
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ViewIds
import email.home.allmail.launcher.ui.settings.SettingsActivity
import org.robolectric.Robolectric
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.ProgressUpdater
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import email.home.allmail.launcher.job.MailSyncWorker
import java.util.UUID
import java.util.concurrent.Executors
import org.koin.core.context.GlobalContext

/** GreenMail on free ports, started, with the user "user"/"secret" of user@example.com. */
fun startGreenMail(): GreenMail = GreenMail(arrayOf(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))
    .apply { start(); setUser("user@example.com", "user", "secret") }

/** The app's container started again with [modules] (by default the lists EmailApp starts it with). */
fun startApp(modules: List<Module> = FeatureModules.modules + DataModules.modules + CoreModules.modules): Koin {
    val app = RuntimeEnvironment.getApplication()
    inject.ContextHolder.application = app
    MMKV.initialize(app)
    stopKoin() // the app (EmailApp) started its container; the test sets up its own
    return startKoin {
        androidContext(app)
        modules(modules)
    }.koin
}

/** The app's container with its module lists, and one saved account whose IMAP and SMTP servers are [greenMail]'s user "user"/"secret". */
fun startAppWithAccount(greenMail: GreenMail): Account2 {
    startApp()
    val repository = AccountRepository.getInstance()
    repository.loadAccounts(emptyList())
    val account = repository.newAccount("user@example.com")
    account.incomingServerSettings = Qualifier("imap", "127.0.0.1", greenMail.imap.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
    account.outgoingServerSettings = Qualifier("smtp", "127.0.0.1", greenMail.smtp.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
    repository.saveAccount(account)
    return account
}

/** A saved account me@example.org whose local inbox holds a message from Ann for each of [subjects] (uids 1, 2..., dated 1 s apart). */
fun accountWithInbox(vararg subjects: String): Account2 {
    val repository = AccountRepository.getInstance()
    val account = repository.newAccount("me@example.org")
    repository.saveAccount(account)
    val store = org.koin.java.KoinJavaComponent.get<MessageStoreFactory>(MessageStoreFactory::class.java).getLocalStore(account)
    val inbox = store.createFolder("INBOX", "INBOX", FolderType.INBOX)
    account.inboxFolderId = inbox
    subjects.forEachIndexed { i, subject ->
        store.saveMessage(inbox, "${i + 1}", ContentValues().apply {
            put("subject", subject); put("preview", "at noon"); put("date", 1000L * (i + 1))
            put("sender_list", "Ann <ann@example.org>"); put("to_list", "me@example.org")
        })
    }
    return account
}

/** Sends a message from [from] to user@example.com through the app's SMTP sender; true once [greenMail] has it. */
fun sendMail(greenMail: GreenMail, account: Account2, subject: String, from: String = "friend@example.com", text: String = "Hi"): Boolean {
    val message = MimeMessage(Session.getInstance(Properties()))
    message.setFrom(InternetAddress(from))
    message.setRecipient(Message.RecipientType.TO, InternetAddress("user@example.com"))
    message.subject = subject
    message.setText(text)
    val before = greenMail.receivedMessages.size
    ErrorHandler(account.outgoingServerSettings, null, null).sendMessage(message)
    return greenMail.waitForIncomingEmail(5000, before + 1)
}

/** One run of the account's periodic sync work, as WorkManager runs it, in the app's container. */
fun runMailSync(account: Account2): ListenableWorker.Result {
    val executor = Executors.newSingleThreadExecutor()
    val parameters = WorkerParameters(
        UUID.randomUUID(), Data.Builder().putString(MailSyncWorker.EXTRA_ACCOUNT_UUID, account.uuid).build(),
        emptyList(), WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
        WorkerFactory.getDefaultWorkerFactory(), ProgressUpdater { _, _, _ -> SettableFuture.create() },
        ForegroundUpdater { _, _, _ -> SettableFuture.create() }
    )
    return MailSyncWorker(GlobalContext.get().get(), AccountRepository.getInstance(), RuntimeEnvironment.getApplication(), parameters).doWork()
}

/** The app's API stand-in, started, with app.api.url pointing at it (the API client is made once per process, on the first app.api.url: its port is reused). */
fun startApiServer(): ApiServer {
    inject.ContextHolder.application = RuntimeEnvironment.getApplication()
    MMKV.initialize(inject.ContextHolder.application)
    val api = ApiServer(System.getProperty("app.api.url")?.let { URI(it).port } ?: 0)
    api.server.start()
    System.setProperty("app.api.url", "http://127.0.0.1:${api.server.address.port}/")
    return api
}

/** Runs the main looper ([step]) until [check] holds, at most [millis]; returns [check]. */
fun waitFor(millis: Long = 10_000, step: () -> Unit = { shadowOf(Looper.getMainLooper()).idle() }, check: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + millis
    while (!check() && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        step()
    }
    return check()
}

/** The texts of the text views in [view]. */
fun texts(view: View): List<String> =
    if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else listOfNotNull((view as? TextView)?.text?.toString())

/** The settings screen started as the drawer's settings row starts it, with its list laid out; returns it and the list. */
fun openSettings(): Pair<SettingsActivity, RecyclerView> {
    val controller = Robolectric.buildActivity(SettingsActivity::class.java)
    controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
    val activity = controller.setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    val list = activity.findViewById<RecyclerView>(ViewIds.settings_list)
    list.measure(0, 0)
    list.layout(0, 0, 1080, 4000)
    return activity to list
}

/** An HTML body of [html] with the text attachment report.csv ("a,b / 1,2"), as the mail server's `html` message has. */
fun htmlWithTextAttachment(html: String): javax.mail.internet.MimeMultipart {
    val body = javax.mail.internet.MimeBodyPart()
    body.setText(html, "utf-8", "html")
    val file = javax.mail.internet.MimeBodyPart()
    file.setText("a,b\n1,2\n")
    file.fileName = "report.csv"
    file.disposition = javax.mail.Part.ATTACHMENT
    return javax.mail.internet.MimeMultipart(body, file)
}
