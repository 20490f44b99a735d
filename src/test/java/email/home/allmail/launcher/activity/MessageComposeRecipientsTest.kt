/*
 * Tests the compose screen's recipient fields with a content provider registered under
 * ContactsContract.AUTHORITY, so the app's contact queries reach it. The provider returns a cursor
 * of the requested columns with at most one row. The row matches on a filter path segment or on
 * the selection arguments, so name, address and contact-id lookups all find the same contact.
 * setUp saves a new account and opens the compose screen for it. Each test types into or feeds a
 * pick result to the To field and polls the main looper until results appear. It then reads the
 * tokens, the built message or the latest toast.
 */
package email.home.allmail.launcher.activity

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.app.Activity
import android.os.Looper
import android.provider.ContactsContract
import app.di2.AccountRepository
import email.home.allmail.launcher.view.RecipientSelectView
import javax.mail.Message
import javax.mail.internet.InternetAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The recipient fields: contact suggestions for a typed name, and the refusal of no or a wrong recipient. */
@RunWith(RobolectricTestRunner::class)
class MessageComposeRecipientsTest {
    /** The phone's contacts: Ann (contact 7) with one address, and contact 8 without any. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            // Each row carries two values in order, name then address, so this serves queries that
            // project those two columns.
            val cursor = MatrixCursor(projection)
            // Only URIs with a filter segment carry typed text, taken from the last path segment.
            val typed = if (uri.pathSegments.contains("filter")) uri.lastPathSegment!! else null
            // && binds tighter than ||, so a row is added for typed text found in the name (the
            // true ignores case), for the address among the arguments, or for id 7; id 8 gets an
            // empty cursor.
            if (typed != null && "Ann Smith".contains(typed, true) || args?.contains("ann@example.org") == true || args?.contains("7") == true) {
                cursor.addRow(arrayOf("Ann Smith", "ann@example.org"))
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private lateinit var activity: MessageComposeActivity

    @Before
    fun setUp() {
        inject.ContextHolder.application = RuntimeEnvironment.getApplication()
        // Under the real contacts authority, the app's ContentResolver queries for contacts reach
        // this provider.
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        val repository = AccountRepository.getInstance()
        val account = repository.newAccount("me@example.org")
        repository.saveAccount(account)
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageComposeActivity::class.java)
            .setAction(MessageComposeActivity.ACTION_COMPOSE).putExtra(MessageComposeActivity.EXTRA_ACCOUNT, account.accountId)
        val controller = Robolectric.buildActivity(MessageComposeActivity::class.java, intent)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        activity = controller.setup().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun typedNameSuggestsContactWhoseAddressTheMailGoesTo() {
        val to = activity.toView as RecipientSelectView
        to.requestFocus()
        to.text.append("Ann")
        val deadline = System.currentTimeMillis() + 5_000
        // Suggestions arrive later: the loop drains the main looper every 20 ms for up to 5 s
        // until the adapter has an entry.
        while (to.adapter.count == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Item 0 is the only row the provider returns for the typed text.
        assertEquals("Ann Smith", (to.adapter.getItem(0) as RecipientSelectView.Recipient).displayName)

        to.text.append(",") // a separator completes the typed name with the suggestion
        assertEquals("ann@example.org", to.objects.single().address.address)
        activity.subjectView.setText("Hi")
        val sent = activity.buildMessage()!!.getRecipients(Message.RecipientType.TO).single() as InternetAddress
        assertEquals("ann@example.org", sent.address)
        // The sent To address keeps the contact's display name as its personal part.
        assertEquals("Ann Smith", sent.personal)
    }

    @Test
    fun pickedContactIsAddedByItsAddress() {
        shadowOf(activity).clickMenuItem(app.resources3.ViewIds.add_from_contacts)
        // The menu item starts a pick for result; Robolectric records it, and receiveResult then
        // delivers a chosen contact URI back to the activity.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Id 7 is the contact the provider knows, so the lookup yields its address.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")))
        val to = activity.toView as RecipientSelectView
        val deadline = System.currentTimeMillis() + 5_000
        while (to.objects.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("ann@example.org", to.objects.single().address.address)

        // Id 8 matches no provider branch, so the empty cursor ends in the toast checked below.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "8")))
        val until = System.currentTimeMillis() + 5_000
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("This contact has no email address", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun noRecipientOrInvalidAddressIsRefusedWithMessage() {
        // With the To field empty, buildMessage returns null, and the toast text shows which check
        // refused it.
        assertNull(activity.buildMessage())
        assertEquals("Add at least one recipient.", ShadowToast.getTextOfLatestToast())
        // A doubled @ gives an address the field rejects, the second way a build is refused.
        activity.toView.setText("bob@@example")
        assertNull(activity.buildMessage())
        assertEquals("The email address is invalid", ShadowToast.getTextOfLatestToast())
    }
}
