/*
 * Replaces the LogcatSource in Koin with one that returns a fixed line, opens general settings and
 * picks Export logs from the menu. The document request is answered with a content uri backed by a
 * byte buffer. The test waits for the toast, then checks that the buffer holds exactly the fixed
 * line.
 */
package email.home.allmail.launcher.ui.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.core.LogcatSource
import app.resources3.ViewIds
import device.AppRunner
import inject.ContextHolder
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Export logs on the general settings screen writes the app's log to the file the user picks. */
@RunWith(AppRunner::class)
class ExportLogsTest {
    @Test
    fun exportWritesTheLogToThePickedFile() {
        val app = RuntimeEnvironment.getApplication()
        ContextHolder.application = app
        // The device's log buffer (logcat), which this machine does not have.
        loadKoinModules(module { factory<LogcatSource> { object : LogcatSource { override fun openInputStream() = "app log line\n".byteInputStream() } } })

        val (activity, list) = device.openSettings()
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        shadowOf(activity).clickMenuItem(ViewIds.exportLogs)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        val file = Uri.parse("content://documents/email-logs.txt")
        val written = ByteArrayOutputStream()
        shadowOf(app.contentResolver).registerOutputStream(file, written)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(file))

        // Waiting for the toast puts the buffer check after the export has reported its result.
        device.waitFor(5000) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Exported logs.", ShadowToast.getTextOfLatestToast())
        assertEquals("app log line\n", written.toString())
    }
}
