package app.messageview

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import app.di2.Account2
import app.resources3.ViewIds
import device.AppRunner
import email.home.allmail.launcher.activity.MessageDetailActivity
import email.home.allmail.launcher.ui.messageview.MessageTopView
import java.util.Properties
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
import sharedpkg.PreferenceStore

/** A PGP/MIME signed message from GreenMail opens in the detail and goes through the account's OpenPGP provider. */
@RunWith(AppRunner::class)
class MessageCryptoStateTest {
    private val greenMail = device.startGreenMail()

    @After
    fun tearDown() {
        greenMail.stop()
    }

    private fun waitFor(check: () -> Boolean) = assertTrue(device.waitFor(check = check))

    @Test
    fun signedMessageShowsItsSignatureState() {
        val user = greenMail.userManager.getUserByEmail("user@example.com")
        val account: Account2 = device.startAppWithAccount(greenMail)
        // an OpenPGP provider app is installed and set for the account
        val application = RuntimeEnvironment.getApplication()
        val provider = ComponentName("org.example.openpgp", "org.example.openpgp.OpenPgpService")
        shadowOf(application.packageManager).addServiceIfNotPresent(provider)
        shadowOf(application.packageManager).addIntentFilterForService(provider, IntentFilter(OpenPgpApiManager.SERVICE_INTENT))
        account.cryptoProvider = provider.packageName
        user.deliver(jakarta.mail.internet.MimeMessage(jakarta.mail.Session.getInstance(Properties()), SIGNED.replace("\n", "\r\n").byteInputStream()))
        val controller = get<PreferenceStore>(PreferenceStore::class.java)
        controller.refreshFolders(account)
        controller.syncFolder(account, account.inboxFolderId!!, null)

        val store = get<app.dorlelor.cache.MessageStoreFactory>(app.dorlelor.cache.MessageStoreFactory::class.java).getLocalStore(account)
        val inbox = account.inboxFolderId!!
        val uid = store.database.execute(false) { db ->
            db.rawQuery("SELECT uid FROM messages WHERE folder_id = ?", arrayOf(inbox.toString())).use { it.moveToFirst(); it.getString(0) }
        }
        val intent = Intent(application, MessageDetailActivity::class.java)
            .putExtra("reference", MessageReference(account.uuid, inbox, uid).toIdentityString())
            .putExtra("accountId", account.uuid)
            .putExtra("openFoldId", inbox)
        val activityController = Robolectric.buildActivity(MessageDetailActivity::class.java, intent)
        activityController.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = activityController.setup().visible().get()
        val page = { activity.supportFragmentManager.fragments.filterIsInstance<MessageViewFragment>().firstOrNull { it.isResumed } }
        waitFor { (page()?.view as? MessageTopView)?.cryptoStatusView?.visibility == View.VISIBLE }

        val view = page()!!.requireView() as MessageTopView
        assertEquals("Signed by an unknown key", view.cryptoStatusView.text.toString())
        assertTrue(view.containerView.html.contains("Meet at noon."))
        // the signature is the provider's, not an attachment
        assertEquals(0, view.containerView.attachmentsView.childCount)
        assertTrue(view.findViewById<View?>(ViewIds.crypto_settings) == null)
    }

    companion object {
        private val SIGNED = """
            From: Alice <alice@example.org>
            To: user@example.com
            Subject: Signed
            MIME-Version: 1.0
            Content-Type: multipart/signed; micalg=pgp-sha256; protocol="application/pgp-signature"; boundary="sig"

            --sig
            Content-Type: text/plain; charset=utf-8

            Meet at noon.
            --sig
            Content-Type: application/pgp-signature; name="signature.asc"

            -----BEGIN PGP SIGNATURE-----

            iHUEARYIAB0WIQTa0cLr4kq2aGq3h1nqGv0aT1QmQQUCZ2FhAAAKCRDqGv0aT1Qm
            QbmUAP9nT4l3wqzP5Xx3mS0uJq6o2m0yQ2o9cX7v3Qm5bQ1AAQD1x0d3cQ2tq0sM
            =l9Xa
            -----END PGP SIGNATURE-----
            --sig--
        """.trimIndent() + "\n"
    }
}
