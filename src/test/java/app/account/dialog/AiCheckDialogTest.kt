package app.account.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import app.di2.AccountRepository
import device.AppRunner
import email.home.allmail.launcher.R
import email.home.allmail.launcher.activity.MessageComposeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The compose screen's AI check opens the sheet, which shows the answer of the app's API (stand-in server); Apply puts it in the body. */
@RunWith(AppRunner::class)
class AiCheckDialogTest {
    @Test
    fun showsTheAnswerAndAppliesIt() {
        val api = device.startApiServer()
        try {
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
            device.waitFor { dialog.binding.clSuccess.visibility == View.VISIBLE }

            assertEquals(View.VISIBLE, dialog.binding.clSuccess.visibility)
            // the stand-in reviews the whole prompt the sheet sends: 26 words in 5 sentences
            assertEquals("26 words, 5 sentences.", dialog.binding.tvAnswer.text.toString())
            // Apply: the checked text becomes the body, and the sheet closes
            dialog.binding.tvApply.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("26 words, 5 sentences.", compose.messageContentView.text.toString())
            assertEquals(false, dialog.isAdded)
        } finally {
            api.server.stop(0)
        }
    }
}
