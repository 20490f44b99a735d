package messagelist

import android.content.ContentValues
import org.robolectric.RuntimeEnvironment
import app.account.SearchQuery
import app.account.SearchTerm
import app.di2.Account2
import app.di2.AccountRepository
import app.dorlelor.cache.FolderType
import app.dorlelor.cache.MessageStoreFactory
import email.home.allmail.launcher.search.SearchSpecification.SearchField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import setup.CoreModules
import setup.DataModules
import setup.FeatureModules

/** The search screen's query (the word in sender, to, cc, bcc, subject or body of the inbox) lists the matching messages, newest first. */
@RunWith(RobolectricTestRunner::class)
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
        repository.saveAccount(account)
        val store = get<MessageStoreFactory>(MessageStoreFactory::class.java).getLocalStore(account)
        val inbox = store.createFolder("INBOX", "INBOX", FolderType.INBOX)
        account.inboxFolderId = inbox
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

    private fun save(store: app.dorlelor.cache.LocalStore, folder: Long, uid: String, subject: String, preview: String, date: Long) {
        store.saveMessage(folder, uid, ContentValues().apply {
            put("subject", subject)
            put("preview", preview)
            put("date", date)
            put("sender_list", "Ann <ann@example.org>")
            put("to_list", "me@example.org")
        })
    }

    private fun search(text: String): List<String?> {
        val query = SearchQuery().apply {
            matchAll = true
            for (field in listOf(SearchField.SENDER, SearchField.TO, SearchField.CC, SearchField.BCC, SearchField.SUBJECT, SearchField.MESSAGE_CONTENTS)) {
                addTerm(SearchTerm(1, field, text))
            }
            addFolder(account.rootNode)
        }
        val viewModel = MessageListViewModel(get(MessageListRepository::class.java))
        viewModel.load(MessageListQuery(query, false, Account2.SortOrder.SORT_DATE, false, false, null, viewModel.sortOverrides.toMap()))
        val deadline = System.currentTimeMillis() + 5000
        while (viewModel.messageListInfo.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel.messageListInfo.value!!.messages.map { it.subject }
    }

    @Test
    fun listsInboxMessagesMatchingAnyField() {
        assertEquals(listOf("Budget", "Lunch menu", "Lunch plans"), search("lunch"))
        assertEquals(emptyList<String>(), search("holiday"))
    }
}
