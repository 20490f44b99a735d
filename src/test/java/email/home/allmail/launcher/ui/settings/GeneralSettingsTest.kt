package email.home.allmail.launcher.ui.settings

import android.os.Looper
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ViewIds
import device.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.settings.SettingsStore
import setup.CoreModules
import setup.DataModules

/** A background-sync choice made on the general settings screen is kept: the restarted app shows it again. */
@RunWith(AppRunner::class)
class GeneralSettingsTest {
    private fun startApp() = device.startApp(DataModules.modules + CoreModules.modules)

    /** Opens Settings and taps its first row (general settings); returns the screen's choices. */
    private fun openGeneralSettings(): List<RadioButton> {
        val (activity, list) = device.openSettings()
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as GeneralSettingsFragment
        val group = fragment.requireView() as RadioGroup
        return (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<RadioButton>()
    }

    @Test
    fun backgroundSyncChoiceHoldsAfterRestart() {
        startApp()
        openGeneralSettings().first { it.text == "Never" }.performClick()
        device.waitFor(5000, {}) { SettingsStore(RuntimeEnvironment.getApplication()).load().getString("autoSyncPolicy", null) == "NEVER" }

        stopKoin() // a new process: the container starts again and reads the settings table
        startApp()
        val checked = openGeneralSettings().filter { it.isChecked }.map { (it as TextView).text.toString() }
        assertEquals(listOf("Never"), checked)
    }
}
