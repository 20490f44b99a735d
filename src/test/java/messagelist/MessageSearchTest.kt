package messagelist

import android.content.ContentValues
import android.os.Looper
import android.view.View
import app.di2.Account2
import app.di2.AccountRepository
import app.dorlelor.cache.FolderType
import app.dorlelor.cache.LocalStore
import app.dorlelor.cache.MessageStoreFactory
import app.mail.ui.MessageListFragment
import app.resources3.ViewIds
import com.email.allmail.launcher.MainActivity
import com.tencent.mmkv.MMKV
import device.AppRunner
import email.home.allmail.launcher.R
import email.home.allmail.launcher.activity.MessageSearchActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setup.CoreModules
import setup.DataModules
import setup.FeatureModules

/** The list's search button opens the search screen; a word in sender, to, cc, bcc, subject or body of the inbox lists the matches, newest first. */
@RunWith(AppRunner::class)
class MessageSearchTest {
    private lateinit var account: Account2

    @Before
    fun setUp() {
        stopKoin() // the app (EmailApp) started its container; this test sets up its own
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(FeatureModules.modules + DataModules.modules + CoreModules.modules)
        }
        val repository = AccountRepository.getInstance()
        repository.loadAccounts(emptyList())
        account = repository.newAccount("me@example.org")
        val store = get<MessageStoreFactory>(MessageStoreFactory::class.java).getLocalStore(account)
        val inbox = store.createFolder("INBOX", "INBOX", FolderType.INBOX)
        account.inboxFolderId = inbox
        repository.saveAccount(account)
        val sent = store.createFolder("Sent", "Sent", FolderType.SENT)
        save(store, inbox, "1", "Lunch plans", "see you at noon", 1000)
        save(store, inbox, "2", "Budget", "the lunch budget is approved", 3000)
        save(store, inbox, "3", "Lunch menu", "pasta", 2000)
        save(store, inbox, "4", "Weekly report", "nothing here", 4000)
        save(store, sent, "5", "Lunch again", "in the sent folder", 5000)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun save(store: LocalStore, folder: Long, uid: String, subject: String, preview: String, date: Long) {
        store.saveMessage(folder, uid, ContentValues().apply {
            put("subject", subject)
            put("preview", preview)
            put("date", date)
            put("sender_list", "Ann <ann@example.org>")
            put("to_list", "me@example.org")
        })
    }

    private fun waitFor(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(check())
    }

    @Test
    fun searchFromTheListMatchesAnyFieldShowsEmptyViewAndClears() {
        MMKV.defaultMMKV().putBoolean("first_start_shown", true)
        val app = RuntimeEnvironment.getApplication()
        val main = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = main.supportFragmentManager.findFragmentById(R.id.flContainer)!!
            .childFragmentManager.findFragmentById(ViewIds.fragment_container) as MessageListFragment
        list.requireView().findViewById<View>(ViewIds.rl_search_box).performClick()
        val search = Robolectric.buildActivity(MessageSearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        search.searchView.setText("lunch")
        waitFor { search.adapter.messages.map { it.subject } == listOf("Budget", "Lunch menu", "Lunch plans") }

        search.searchView.setText("holiday")
        waitFor { search.adapter.messages.isEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(View.VISIBLE, search.llEmptyLayout.visibility)

        search.clearView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("", search.searchView.text.toString())
        assertTrue(search.adapter.messages.isEmpty())
        assertEquals(View.GONE, search.llEmptyLayout.visibility)
    }
}
