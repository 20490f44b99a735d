package email.home.allmail.launcher.ui.settings

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import app.resources3.StringResources
import app.resources3.ViewIds
import device.AppRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** "Delete data" composes the request mail in the device's mail app. */
@RunWith(AppRunner::class)
class RequestDeleteDataTest {
    @Test
    fun deleteDataComposesTheRequestMail() {
        val app = RuntimeEnvironment.getApplication()
        // the device has a mail app that takes mailto: links
        val mailApp = ComponentName("org.example.mail", "org.example.mail.Compose")
        val packages = shadowOf(app.packageManager)
        packages.addActivityIfNotPresent(mailApp)
        // The filter must declare CATEGORY_DEFAULT, because implicit activity starts match only
        // filters that include it.
        packages.addIntentFilterForActivity(mailApp, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })

        val controller = Robolectric.buildActivity(RequestDeleteDataActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()
        activity.findViewById<android.view.View>(ViewIds.tv_delete_data).performClick()

        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertEquals(app.getString(StringResources.request_delete_data_content), mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
