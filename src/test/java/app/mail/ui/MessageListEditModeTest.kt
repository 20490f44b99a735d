package app.mail.ui

import android.content.ContentValues
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di2.AccountRepository
import app.dorlelor.cache.FolderType
import app.dorlelor.cache.LocalStore
import app.dorlelor.cache.MessageStoreFactory
import app.resources3.ViewIds
import com.tencent.mmkv.MMKV
import email.home.allmail.launcher.activity.MessageListActivity
import email.home.allmail.launcher.mail.Flag
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setup.CoreModules
import setup.DataModules
import setup.FeatureModules

/** In the inbox, a long press starts edit mode; two selected messages are marked read, then one is deleted (moved to the trash). */
@RunWith(RobolectricTestRunner::class)
class MessageListEditModeTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    private fun column(store: LocalStore, subject: String, column: String): Long = store.database.execute(false) { db ->
        db.rawQuery("SELECT $column FROM messages WHERE subject = ?", arrayOf(subject)).use { it.moveToFirst(); it.getLong(0) }
    }

    private fun rows(list: RecyclerView): Int {
        val deadline = System.currentTimeMillis() + 5000
        do {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        } while (list.adapter!!.itemCount != 3 && System.currentTimeMillis() < deadline)
        return row(list, 0).let { list.childCount }
    }

    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        return list.getChildAt(position)
    }

    @Test
    fun marksTwoReadAndDeletesOne() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        startKoin {
            androidContext(app)
            modules(FeatureModules.modules + DataModules.modules + CoreModules.modules)
        }
        val repository = AccountRepository.getInstance()
        val account = repository.newAccount("me@example.org")
        repository.saveAccount(account)
        val store = get<MessageStoreFactory>(MessageStoreFactory::class.java).getLocalStore(account)
        val inbox = store.createFolder("INBOX", "INBOX", FolderType.INBOX)
        val trash = store.createFolder("Trash", "Trash", FolderType.TRASH)
        account.inboxFolderId = inbox
        for ((i, subject) in listOf("One", "Two", "Three").withIndex()) {
            store.saveMessage(inbox, "$i", ContentValues().apply { put("subject", subject); put("date", 1000L * i); put("sender_list", "a@example.org") })
        }

        val activity = Robolectric.buildActivity(MessageListActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.first { it is MessageListFragment } as MessageListFragment
        shadowOf(Looper.getMainLooper()).idle()
        val list = fragment.requireView().findViewById<RecyclerView>(ViewIds.message_list)
        assertEquals(3, rows(list))

        row(list, 0).performLongClick()
        row(list, 1).performClick()
        assertTrue(fragment.editMode)
        val controller = fragment.controller!!
        assertEquals(listOf("Three", "Two"), controller.selectedMessages().map { it.subject })
        controller.setFlag(Flag.SEEN, true)
        assertEquals(1L, column(store, "Three", "read"))
        assertEquals(1L, column(store, "Two", "read"))
        assertEquals(0L, column(store, "One", "read"))

        controller.deleteMessages(controller.selectedMessages().take(1))
        assertEquals(trash, column(store, "Three", "folder_id"))
        controller.actionMode!!.setActive(false)
        assertTrue(!fragment.editMode)
    }
}
