/*
 * Opens OthersActivity, taps the user agreement link and checks that WebActivity was started. That
 * same intent then starts WebActivity. After the main looper idles, the WebView's last loaded url
 * must equal the KEY_URL extra, so the screen loads the url it was given.
 */
package email.home.allmail.launcher.ui.settings

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import app.resources3.ViewIds
import device.AppRunner
import email.home.allmail.launcher.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The terms link on the Others screen opens the page in the app's web screen. */
@RunWith(AppRunner::class)
class OthersLinksTest {
    @Test
    fun termsOpenInTheWebScreen() {
        val controller = Robolectric.buildActivity(OthersActivity::class.java)
        // The theme is set on the unstarted activity, before setup() inflates its layout.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val others = controller.setup().get()
        others.findViewById<TextView>(ViewIds.user_agreement).performClick()
        val started = shadowOf(others).nextStartedActivity
        assertEquals(WebActivity::class.java.name, started.component!!.className)

        val web = Robolectric.buildActivity(WebActivity::class.java, started)
        web.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val page = web.setup().get().findViewById<WebView>(R.id.wv_content)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(started.getStringExtra("KEY_URL"), shadowOf(page).lastLoadedUrl)
    }
}
