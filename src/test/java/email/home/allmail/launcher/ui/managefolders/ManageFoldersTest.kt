/*
 * Creates a Projects mailbox on GreenMail beside the inbox, starts the app with an account for it,
 * refreshes folders and opens ManageFoldersActivity, waiting until the list shows both folders.
 * One test filters the list with a search query. The other taps the second row, waits for the
 * folder settings fragment, changes its display mode, checks the stored folder row and then goes
 * back to the list.
 */
package email.home.allmail.launcher.ui.managefolders

import android.content.Intent
import android.os.Looper
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ViewIds
import org.junit.After
import android.view.View
import org.junit.Assert.assertEquals
import androidx.preference.ListPreference
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The drawer's "Manage folders" screen lists the account's folders and its search field filters them by name. */
@RunWith(device.AppRunner::class)
class ManageFoldersTest {
    private val greenMail = device.startGreenMail()

    @After
    fun tearDown() {
        greenMail.stop()
    }

    @Test
    fun listsAndFiltersTheAccountsFolders() {
        val activity = openScreen()
        val list = activity.findViewById<RecyclerView>(ViewIds.folderList)
        activity.findViewById<SearchView>(ViewIds.search).setQuery("proj", false)
        // The lower-case query matches Projects, so the filter ignores case, and only that one of
        // the two rows is left.
        assertEquals(1, list.adapter!!.itemCount)
    }

    /**
     * A folder tap opens that folder's settings screen, titled with its name; a changed setting is stored in the folder's
     * row, and back shows the list, a 2nd class folder still listed, under the screen's own title.
     */
    @Test
    fun folderTapHandsTheFolderToItsSettings() {
        val activity = openScreen()
        val list = activity.findViewById<RecyclerView>(ViewIds.folderList)
        // The RecyclerView is measured and laid out at 480 by 800 by hand, so its rows exist as
        // children and can be clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 800)
        // Adapter position 1 shows which folder a tap on child 1 opens; the two indexes agree only
        // because the list is at its top.
        val folder = (list.adapter as list.ItemAdapter<*>).getAdapterItem(1) as app.folders.FolderListItem
        list.getChildAt(1).performClick()
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.fragment_container)!!
        var screen: FolderSettingsFragment? = null
        // Each round sleeps 80 ms and idles the main looper, until the nav host's current fragment
        // is the settings screen with its display mode preference inflated.
        device.waitFor(5000, { Thread.sleep(80); shadowOf(Looper.getMainLooper()).idle() }) {
            screen = host.childFragmentManager.primaryNavigationFragment as? FolderSettingsFragment
            screen?.findPreference<ListPreference>("folder_settings_folder_display_mode") != null
        }
        // The folderId argument must be the tapped item's id, and the activity title must be its
        // display name.
        assertEquals(folder.folderId, screen!!.requireArguments().getLong("folderId"))
        assertEquals(folder.displayName, activity.title.toString())
        // The folder row is read back right after this, with no wait, so the change must be stored
        // synchronously.
        screen!!.findPreference<ListPreference>("folder_settings_folder_display_mode")!!.value = "SECOND_CLASS"
        // The account is found by the uuid string in the screen's account argument.
        val account = app.di2.AccountRepository.getInstance().getAccount(screen!!.requireArguments().getString("account"))
        val stored = GlobalContext.get().get<app.dorlelor.cache.FolderRepository>().loadFolderDetails(account, folder.folderId)!!
        assertEquals(net.jalvovia.FolderClass.SECOND_CLASS, stored.displayClass)
        activity.onBackPressedDispatcher.onBackPressed()
        // After back, the list is rebuilt and must again hold 2 rows, so a folder set to second
        // class stays listed on this screen.
        device.waitFor(5000, { Thread.sleep(80); shadowOf(Looper.getMainLooper()).idle() }) { activity.findViewById<RecyclerView>(ViewIds.folderList)?.adapter?.itemCount == 2 }
        assertEquals(2, activity.findViewById<RecyclerView>(ViewIds.folderList).adapter!!.itemCount)
        assertEquals("Manage folders", activity.supportActionBar!!.title) // its own title again
    }

    private fun openScreen(): ManageFoldersActivity {
        // Projects is created before the app starts, so the folder refresh below finds two
        // mailboxes.
        greenMail.managers.imapHostManager.createMailbox(greenMail.userManager.getUserByEmail("user@example.com"), "Projects")
        val account = device.startAppWithAccount(greenMail)
        GlobalContext.get().get<sharedpkg.PreferenceStore>().refreshFolders(account)

        val intent = Intent().putExtra("account", account.uuid)
        val activity = Robolectric.buildActivity(ManageFoldersActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(ViewIds.folderList)
        device.waitFor(5000, { Thread.sleep(80); shadowOf(Looper.getMainLooper()).idle() }) { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        return activity
    }
}
