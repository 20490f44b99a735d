/*
 * Opens settings, taps the About row and then the change log link, idling the main looper after
 * each tap so the navigation is carried out. current reads the nav host's primary fragment to tell
 * which screen is showing. The release list is measured and laid out by hand, and its rows are
 * flattened into their text, whether a row is one TextView or a group of them. The first text must
 * be the Version 1.0 heading.
 */
package email.home.allmail.launcher.ui.settings

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ViewIds
import device.AppRunner
import email.home.allmail.launcher.R
import email.home.allmail.launcher.ui.changelog.ChangelogFragment
import inject.ContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** About opens from the settings list, and the change log from About, listing the app's releases. */
@RunWith(AppRunner::class)
class AboutChangelogTest {
    @Test
    fun aboutOpensTheChangelog() {
        ContextHolder.application = RuntimeEnvironment.getApplication()
        val (activity, list) = device.openSettings()
        (0 until list.childCount).map { list.getChildAt(it) as TextView }.last { it.text == "About" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(current(activity) is AboutFragment)

        current(activity).requireView().findViewById<TextView>(R.id.changelog).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val changelog = current(activity) as ChangelogFragment
        assertEquals("Change log", activity.supportActionBar!!.title)

        val releases = changelog.requireView().findViewById<RecyclerView>(ViewIds.changelog_list)
        device.waitFor(5000) { releases.adapter != null }
        assertTrue(releases.adapter != null)
        // measure(0, 0) passes UNSPECIFIED specs, and the tall 4000 px layout gives each release
        // row room to become a child view.
        releases.measure(0, 0)
        releases.layout(0, 0, 1080, 4000)
        // A row that is a ViewGroup contributes each child's text; any other row must itself be a
        // TextView, or the cast throws.
        val texts = (0 until releases.childCount).flatMap { row ->
            (releases.getChildAt(row) as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } }
                ?: listOf((releases.getChildAt(row) as TextView).text.toString())
        }
        assertEquals("Version 1.0", texts.first())
        assertTrue(texts.contains("New mail notifications and the inbox widget"))
    }

    private fun current(activity: SettingsActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(ViewIds.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
}
