package email.home.allmail.launcher.ui.managefolders

import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.di2.AccountRepository
import app.resources3.ViewIds
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.icegreen.greenmail.util.ServerSetupTest
import net.jalvovia.Qualifier
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's "Manage folders" screen lists the account's folders and its search field filters them by name. */
@RunWith(RobolectricTestRunner::class)
class ManageFoldersTest {
    private val greenMail = GreenMail(arrayOf<ServerSetup>(ServerSetupTest.SMTP.dynamicPort(), ServerSetupTest.IMAP.dynamicPort()))

    @After
    fun tearDown() = greenMail.stop()

    @Test
    fun listsAndFiltersTheAccountsFolders() {
        greenMail.start()
        greenMail.setUser("user@example.com", "user", "secret")
        greenMail.managers.imapHostManager.createMailbox(greenMail.userManager.getUserByEmail("user@example.com"), "Projects")
        val koin = GlobalContext.get()
        val account = koin.get<AccountRepository>().newAccount("user@example.com")
        account.incomingServerSettings = Qualifier("imap", "127.0.0.1", greenMail.imap.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        account.outgoingServerSettings = Qualifier("smtp", "127.0.0.1", greenMail.smtp.port, "NONE", "PLAIN", "user", "secret", null, 10000, 0)
        val controller = koin.get<sharedpkg.PreferenceStore>()
        controller.save(account, true)
        controller.refreshFolders(account)

        val intent = Intent().putExtra("account", account.uuid)
        val activity = Robolectric.buildActivity(ManageFoldersActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(ViewIds.folderList)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.adapter!!.itemCount == 2) break
            Thread.sleep(100)
        }
        assertEquals(2, list.adapter!!.itemCount)

        activity.findViewById<SearchView>(ViewIds.search).setQuery("proj", false)
        assertEquals(1, list.adapter!!.itemCount)
    }
}
