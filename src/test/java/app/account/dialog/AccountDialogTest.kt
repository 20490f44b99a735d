/*
 * Drives the message list's account dialog end to end with the main looper paused. Two accounts
 * are saved, the first is stored as current, and MainActivity is started. After each click, idle()
 * lets posted work run before anything is checked. The test opens the dialog, lays out its rows
 * and picks the second row. It then checks that the list, the stored current-account key and the
 * dialog's absence all show the switch.
 */
package app.account.dialog

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.di2.AccountRepository
import app.mail.ui.MessageListFragment
import app.overlay.OverlayFragment
import app.resources3.ViewIds
import com.email.allmail.launcher.MainActivity
import com.tencent.mmkv.MMKV
import device.AppRunner
import email.home.allmail.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The account dialog of the message list lists the accounts; picking one makes it the current account. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class AccountDialogTest {
    /**
     * With the looper paused, posted tasks and fragment transactions run only when this drains the
     * main queue; without it, clicks have no visible effect yet.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun pickingAnAccountSwitchesToIt() {
        val repository = AccountRepository.getInstance()
        // Clears any earlier accounts so the dialog shows exactly the two saved below.
        repository.loadAccounts(emptyList())
        val first = repository.newAccount("first@example.com").also { repository.saveAccount(it) }
        val second = repository.newAccount("second@example.com").also { repository.saveAccount(it) }
        MMKV.defaultMMKV().putString(repository.currentAccountKey, first.uuid)
        MMKV.defaultMMKV().putBoolean("first_start_shown", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val list = (main.supportFragmentManager.findFragmentById(R.id.flContainer) as OverlayFragment)
            .childFragmentManager.findFragmentById(ViewIds.fragment_container) as MessageListFragment
        assertEquals(first.uuid, list.currentAccount!!.uuid)

        list.requireView().findViewById<View>(ViewIds.iv_account).performClick()
        idle()
        val dialog = list.childFragmentManager.fragments.filterIsInstance<AccountDialogFragment>().single()
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.rv_account)
        // Measures and lays out the list by hand so it binds its rows; 800 px is tall enough for
        // both accounts, giving childCount 2.
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 480, 800)
        assertEquals(2, rows.childCount)
        // Index 1 is the second saved account, so the checks below expect second.uuid.
        rows.getChildAt(1).performClick()
        idle()

        assertEquals(second.uuid, list.currentAccount!!.uuid)
        assertEquals(second.uuid, MMKV.defaultMMKV().decodeString(repository.currentAccountKey))
        // Picking a row must also remove the dialog fragment.
        assertTrue(list.childFragmentManager.fragments.none { it is AccountDialogFragment })
    }
}
