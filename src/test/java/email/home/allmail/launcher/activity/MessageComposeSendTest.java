/*
 * Starts the compose activity under Robolectric for a saved account, fills its recipient, subject
 * and body fields, and checks the MimeMessage that buildMessage returns. A second call, made after
 * the To field is changed to text that cannot be parsed as an address, must return null. The test
 * fails if that call throws instead.
 */
package email.home.allmail.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import app.di2.Account2;
import app.di2.AccountRepository;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The compose screen builds the message to send from the account and the typed fields, and refuses a bad address. */
@RunWith(RobolectricTestRunner.class)
public class MessageComposeSendTest {
    @Test
    public void buildsMessageFromFieldsAndRefusesBadAddress() throws Exception {
        // EmailApp sets this first thing; the test application is not EmailApp
        inject.ContextHolder.INSTANCE.setApplication(RuntimeEnvironment.getApplication());
        AccountRepository repository = AccountRepository.getInstance();
        Account2 account = repository.newAccount("me@example.org");
        account.setSenderName("Me");
        // Saved before the intent is built, because the intent carries only the account's id.
        repository.saveAccount(account);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageComposeActivity.class)
                .setAction(MessageComposeActivity.ACTION_COMPOSE)
                .putExtra(MessageComposeActivity.EXTRA_ACCOUNT, account.getAccountId());
        org.robolectric.android.controller.ActivityController<MessageComposeActivity> controller =
                Robolectric.buildActivity(MessageComposeActivity.class, intent);
        // Plain AppCompat theme: the MaterialComponents toolbar colours need androidx.core's lStar attribute, which aapt 1 drops
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // setup() runs create, start and resume, so the theme set on the unstarted activity above
        // is in place before the layout is inflated.
        MessageComposeActivity activity = controller.setup().get();
        // Two comma-separated addresses in To become two recipients, which the length check of 2
        // below confirms.
        activity.toView.setText("bob@example.org, carol@example.org");
        activity.ccView.setText("dave@example.org");
        activity.subjectView.setText("Hello");
        activity.messageContentView.setText("Body text");

        MimeMessage message = activity.buildMessage();
        // The account's sender name and address are combined into one From address: the name, then
        // the address in angle brackets.
        assertEquals("Me <me@example.org>", message.getFrom()[0].toString());
        assertEquals(2, message.getRecipients(Message.RecipientType.TO).length);
        assertEquals("dave@example.org", message.getRecipients(Message.RecipientType.CC)[0].toString());
        assertEquals("Hello", message.getSubject());
        assertEquals("Body text", message.getContent());

        // Only the To field changes here; the other fields keep their values, so the null result
        // comes from the bad address alone.
        activity.toView.setText("not an address@");
        assertNull(activity.buildMessage());
    }
}
