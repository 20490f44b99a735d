/*
 * Checks the settings screen's first rows against the accounts the repository holds. The test
 * makes sure at least one account exists, opens the screen through device.openSettings, and reads
 * every list child as a TextView.
 */
package email.home.allmail.launcher.ui.settings

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di2.AccountRepository
import app.resources3.ViewIds
import device.AppRunner
import inject.ContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Settings opens on its list: general settings, the accounts section with each account, the others section, then About. */
@RunWith(AppRunner::class)
class SettingsActivityTest {
    @Test
    fun opensOnTheSettingsList() {
        ContextHolder.application = RuntimeEnvironment.getApplication()
        val repository = AccountRepository.getInstance()
        // An account is added only when none is stored, so the accounts section has at least one
        // row. The expected rows are then built from whatever accounts the repository holds, in
        // the order it returns them.
        if (repository.getAccounts().isEmpty()) repository.saveAccount(repository.newAccount("me@example.org"))
        val emails = repository.getAccounts().map { it.email }

        val (activity, list) = device.openSettings()
        val texts = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("Settings", "Accounts") + emails + listOf("Others", "Others", "Delete data and account", "About"), texts)
        assertEquals("Settings", activity.supportActionBar!!.title)
    }
}
