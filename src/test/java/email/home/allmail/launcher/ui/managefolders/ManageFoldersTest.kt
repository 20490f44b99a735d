package email.home.allmail.launcher.ui.managefolders

import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The drawer's "Manage folders" screen lists the account's folders and its search field filters them by name. */
@RunWith(RobolectricTestRunner::class)
class ManageFoldersTest {
    private val greenMail = device.startGreenMail()

    @After
    fun tearDown() {
        stopKoin()
        greenMail.stop()
    }

    @Test
    fun listsAndFiltersTheAccountsFolders() {
        greenMail.managers.imapHostManager.createMailbox(greenMail.userManager.getUserByEmail("user@example.com"), "Projects")
        val account = device.startAppWithAccount(greenMail)
        GlobalContext.get().get<sharedpkg.PreferenceStore>().refreshFolders(account)

        val intent = Intent().putExtra("account", account.uuid)
        val activity = Robolectric.buildActivity(ManageFoldersActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(ViewIds.folderList)
        device.waitFor(5000, { Thread.sleep(80); shadowOf(Looper.getMainLooper()).idle() }) { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)

        activity.findViewById<SearchView>(ViewIds.search).setQuery("proj", false)
        assertEquals(1, list.adapter!!.itemCount)
    }
}
