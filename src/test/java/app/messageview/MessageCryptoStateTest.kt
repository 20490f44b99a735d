/*
 * Delivers a PGP/MIME message from device.MailServer into the account's GreenMail inbox and opens
 * it in MessageDetailActivity. installProvider registers a service answering OpenPGP's service
 * intent with Robolectric's package manager. In the signed case that provider is set on the
 * account, and the page must show a signature status with no attachment and no setup button. In
 * the encrypted case the provider is only installed: the setup button picks it in a dialog, the
 * page then reports a missing secret key, and the account stores the provider's package. open
 * syncs, finds the message's uid and polls until the page matches the caller's predicate.
 */
package app.messageview

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import app.di2.Account2
import app.resources3.ViewIds
import device.AppRunner
import email.home.allmail.launcher.activity.MessageDetailActivity
import email.home.allmail.launcher.ui.messageview.MessageTopView
import mailref.MessageReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.openintents.openpgp.OpenPgpApiManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sharedpkg.PreferenceStore

/** PGP/MIME mail from GreenMail opens in the detail and goes through the account's OpenPGP provider, or the installed one the user sets up. */
@RunWith(AppRunner::class)
class MessageCryptoStateTest {
    private val greenMail = device.startGreenMail()

    @After
    fun tearDown() {
        greenMail.stop()
    }

    /**
     * Turns device.waitFor's boolean result into an assertion failure.
     */
    private fun waitFor(check: () -> Boolean) = assertTrue(device.waitFor(check = check))

    /** The device's OpenPGP provider app (its service answers the OpenPGP API's intent); returns its package. */
    private fun installProvider(): String {
        val provider = ComponentName("org.example.openpgp", "org.example.openpgp.OpenPgpService")
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addServiceIfNotPresent(provider)
        // The intent filter makes a package-manager query for OpenPgpApiManager.SERVICE_INTENT
        // resolve to this service.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addIntentFilterForService(provider, IntentFilter(OpenPgpApiManager.SERVICE_INTENT))
        return provider.packageName
    }

    /** [raw] (a PGP/MIME message of device.MailServer) comes into the account's inbox and opens in the detail; returns its page once [shown]. */
    private fun open(account: Account2, raw: String, shown: (MessageTopView) -> Boolean): MessageTopView {
        // deliver puts the message straight into the user's mailbox on the server, without going
        // through SMTP.
        greenMail.userManager.getUserByEmail("user@example.com").deliver(device.MailServer.pgp(raw, "user@example.com"))
        val controller = get<PreferenceStore>(PreferenceStore::class.java)
        controller.refreshFolders(account)
        controller.syncFolder(account, account.inboxFolderId!!, null)
        val store = get<app.dorlelor.cache.MessageStoreFactory>(app.dorlelor.cache.MessageStoreFactory::class.java).getLocalStore(account)
        val inbox = account.inboxFolderId!!
        // single() throws unless the inbox holds exactly one message, so each test opens the
        // message it just delivered.
        val uid = store.messageIds(inbox).keys.single()
        // The message is referenced by its identity string; the account goes in as its uuid under
        // "accountId".
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity::class.java)
            .putExtra("reference", MessageReference(account.uuid, inbox, uid).toIdentityString())
            .putExtra("accountId", account.uuid)
            .putExtra("openFoldId", inbox)
        val activityController = Robolectric.buildActivity(MessageDetailActivity::class.java, intent)
        // The theme is set before setup runs onCreate, so the views inflate with an AppCompat
        // theme.
        activityController.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // visible() attaches the window, so the page's views are laid out.
        val activity = activityController.setup().visible().get()
        // Evaluated anew on each poll, taking the resumed MessageViewFragment's view only when it
        // is a MessageTopView.
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<MessageViewFragment>().firstOrNull { it.isResumed }?.view as? MessageTopView }
        // A page that doesn't exist yet gives null, which never equals true, so polling continues.
        waitFor { page()?.let(shown) == true }
        return page()!!
    }

    @Test
    fun signedMessageShowsItsSignatureState() {
        val account: Account2 = device.startAppWithAccount(greenMail)
        account.cryptoProvider = installProvider() // an OpenPGP provider app is installed and set for the account
        val view = open(account, device.MailServer.SIGNED) { it.cryptoStatusView.visibility == View.VISIBLE }

        // The status text for a signature whose key the provider doesn't know.
        assertEquals("Signed by an unknown key", view.cryptoStatusView.text.toString())
        assertTrue(view.containerView.html.contains("Meet at noon."))
        // the signature is the provider's, not an attachment
        assertEquals(0, view.containerView.attachmentsView.childCount)
        // With a provider already set, no setup button is shown.
        assertTrue(view.findViewById<View?>(ViewIds.crypto_settings) == null)
    }

    @Test
    fun encryptedMessageSetsUpTheInstalledProvider() {
        val account: Account2 = device.startAppWithAccount(greenMail)
        val provider = installProvider() // installed, not set for the account
        // Waits until the page offers the crypto setup button.
        val view = open(account, device.MailServer.ENCRYPTED) { it.findViewById<View?>(ViewIds.crypto_settings) != null }

        view.findViewById<View>(ViewIds.crypto_settings).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView.performItemClick(null, 0, 0)
        // After setup, decryption is attempted and the page reports the missing secret key.
        waitFor { view.findViewById<TextView?>(ViewIds.crypto_error_text)?.text == "No secret key available to decrypt this message" }
        // Choosing the provider stores its package on the account.
        assertEquals(provider, account.cryptoProvider)
    }
}
