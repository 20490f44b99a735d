/*
 * Drives the identity editor, then the compose screen, against an account table held in memory.
 * The DAO is registered as a repository listener, so saving the account reaches it, and the test
 * reads stored signatures back from it. The test saves a signature and checks that turning the
 * signature checkbox off and on refills the field over an unsaved edit. It then builds a message
 * to see the signature appended, and checks that a save with the checkbox off keeps the stored
 * text. tearDown removes the listener and stops Koin, since the repository comes from a static
 * getInstance and outlives the test.
 */
package email.home.allmail.launcher.activity

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import app.di2.AccountDao
import app.di2.AccountRepository
import app.resources3.ViewIds
import javax.mail.Message
import javax.mail.internet.InternetAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The identity editor stores the account's signature; a new message's body then carries it. */
@RunWith(RobolectricTestRunner::class)
class EditIdentityTest {
    /**
     * SQLiteDatabase.create(null) opens a database with no file, so every test instance starts
     * with an empty account table.
     */
    private val dao = AccountDao(SQLiteDatabase.create(null))

    @After
    fun tearDown() {
        // Without this, the listener and its database would keep receiving saves made by later
        // tests through the same repository.
        AccountRepository.getInstance().removeListener(dao)
        stopKoin()
    }

    /**
     * Sets an AppCompat theme before setup, because setup runs onCreate and AppCompat views need
     * that theme when the layout is inflated; the reified T lets one helper open both screens.
     */
    private inline fun <reified T : android.app.Activity> open(intent: Intent): T {
        val controller = Robolectric.buildActivity(T::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        return controller.setup().get()
    }

    @Test
    fun storedSignatureGoesIntoNewMessageAndToggleRefillsField() {
        val app = RuntimeEnvironment.getApplication()
        inject.ContextHolder.application = app
        val repository = AccountRepository.getInstance()
        repository.addListener(dao)
        val account = repository.newAccount("me@example.org")
        // The save reaches the DAO added above, which is where the stored signature is later read
        // from.
        repository.saveAccount(account)

        var editor = open<EditIdentity>(Intent(app, EditIdentity::class.java).putExtra(EditIdentity.EXTRA_ACCOUNT, account.uuid))
        editor.signature.setText("Best,\nAnn")
        shadowOf(editor).clickMenuItem(ViewIds.edit_identity_save)
        assertTrue(editor.isFinishing)
        // single fails if the account's row is missing or appears twice, not only if the text
        // differs.
        assertEquals("Best,\nAnn", dao.loadAll().single { it.uuid == account.uuid }.signature)

        // Hiding the field keeps its text; showing it again refills it from the identity.
        editor = open(Intent(app, EditIdentity::class.java).putExtra(EditIdentity.EXTRA_ACCOUNT, account.uuid))
        editor.signatureUse.isChecked = false
        assertEquals(View.GONE, editor.signatureLayout.visibility)
        editor.signature.setText("unsaved")
        editor.signatureUse.isChecked = true
        assertEquals(View.VISIBLE, editor.signatureLayout.visibility)
        assertEquals("Best,\nAnn", editor.signature.text.toString())

        val compose = open<MessageComposeActivity>(Intent(app, MessageComposeActivity::class.java)
            .setAction(MessageComposeActivity.ACTION_COMPOSE).putExtra(MessageComposeActivity.EXTRA_ACCOUNT, account.accountId))
        compose.toView.setText("bob@example.org")
        compose.messageContentView.text.insert(0, "Hello Bob")
        // buildMessage returns null when it refuses a message, so !! stops the test here.
        val message = compose.buildMessage()!!
        assertEquals("bob@example.org", (message.getRecipients(Message.RecipientType.TO).single() as InternetAddress).address)
        // The body is the typed text, a blank line ("\n\n"), then the signature: "Hello Bob"
        // becomes "Hello Bob\n\nBest,\nAnn".
        assertEquals("Hello Bob\n\nBest,\nAnn", message.content as String)

        // Saved with the signature off, then opened and saved again: the stored text stays.
        editor = open(Intent(app, EditIdentity::class.java).putExtra(EditIdentity.EXTRA_ACCOUNT, account.uuid))
        editor.signatureUse.isChecked = false
        shadowOf(editor).clickMenuItem(ViewIds.edit_identity_save)
        editor = open(Intent(app, EditIdentity::class.java).putExtra(EditIdentity.EXTRA_ACCOUNT, account.uuid))
        shadowOf(editor).clickMenuItem(ViewIds.edit_identity_save)
        // Both saves use the same menu item; only the checkbox state differs between them.
        assertEquals("Best,\nAnn", dao.loadAll().single { it.uuid == account.uuid }.signature)
    }
}
