/*
 * Checks that MessageSearchActivity mixes native ads into search results. Eight matching messages
 * are seeded before the ad SDK finishes starting, and then "lunch" is typed into the search field.
 * The waitFor helper idles the main looper in 200 ms steps for up to 20 s.
 */
package app.ads

import ad.sdk.config.AdSdkConfig
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.resources3.ViewIds
import device.AppRunner
import email.home.allmail.launcher.activity.MessageSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import ralnelin.NativeAdAdapter
import java.time.Duration

/** Search results of a signed-in user carry the stand-in network's native ads at list positions 0, 4 and 8. */
@RunWith(AppRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class SearchListNativeAdTest {
    private fun waitFor(check: () -> Boolean) =
        assertTrue(device.waitFor(20_000, { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }, check))

    @Test
    fun searchResultsShowNativeAdsAtTheirPositions() {
        // an account with mail exists when the ad SDK start finishes (it then preloads the list ads)
        device.accountWithInbox(*Array(8) { "Lunch ${it + 1}" })
        waitFor { AdSdkConfig.initialized }

        val search = Robolectric.buildActivity(MessageSearchActivity::class.java).setup().get()
        search.findViewById<EditText>(ViewIds.ed_search).setText("lunch")
        val list = search.findViewById<RecyclerView>(ViewIds.message_list)
        val adapter = list.adapter as NativeAdAdapter
        // Each poll lays the list out again so rows and ads that arrived meanwhile get bound; 6000
        // px tall keeps all rows as children.
        waitFor {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 6000)
            adapter.positions.positions.filledPositions.size == 3
        }
        assertEquals(listOf(0, 4, 8), adapter.positions.positions.filledPositions.toList())
        // Eight messages plus three ads at positions 0, 4 and 8 give 11 items.
        assertEquals(11, adapter.itemCount)
        // Row 4 is an ad row, so one of its texts must start with "Sponsored: ".
        assertTrue(device.texts(list.findViewHolderForAdapterPosition(4)!!.itemView).any { it.startsWith("Sponsored: ") })
    }
}
