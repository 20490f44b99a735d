package app.account.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import app.di2.AccountRepository
import com.tencent.mmkv.MMKV
import device.AppRunner
import email.home.allmail.launcher.R
import email.home.allmail.launcher.activity.MessageComposeActivity
import inject.ContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import java.net.URI

/** The compose screen's AI check opens the sheet, which shows the answer of the app's API (stand-in server). */
@RunWith(AppRunner::class)
class AiCheckDialogTest {
    @Test
    fun showsTheAnswer() {
        ContextHolder.application = RuntimeEnvironment.getApplication()
        MMKV.initialize(ContextHolder.application)
        // The API client is made once per process, on the first app.api.url: reuse that port if a test set it.
        val api = ApiServer(System.getProperty("app.api.url")?.let { URI(it).port } ?: 0)
        api.server.start()
        try {
            System.setProperty("app.api.url", "http://127.0.0.1:${api.server.address.port}/")
            val account = AccountRepository.getInstance().newAccount("me@example.org")
            AccountRepository.getInstance().saveAccount(account)
            val intent = Intent(RuntimeEnvironment.getApplication(), MessageComposeActivity::class.java)
                .setAction(MessageComposeActivity.ACTION_COMPOSE).putExtra(MessageComposeActivity.EXTRA_ACCOUNT, account.accountId)
            val controller = Robolectric.buildActivity(MessageComposeActivity::class.java, intent)
            controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            val compose = controller.setup().get()
            compose.messageContentView.setText("I has a cat.")

            compose.findViewById<View>(R.id.ai_check).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = compose.supportFragmentManager.fragments.filterIsInstance<AiCheckDialog>().single()
            val deadline = System.currentTimeMillis() + 10_000
            while (dialog.binding.clSuccess.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }

            assertEquals(View.VISIBLE, dialog.binding.clSuccess.visibility)
            // the stand-in reviews the whole prompt the sheet sends: 26 words in 5 sentences
            assertEquals("26 words, 5 sentences.", dialog.binding.tvAnswer.text.toString())
        } finally {
            api.server.stop(0)
        }
    }
}
