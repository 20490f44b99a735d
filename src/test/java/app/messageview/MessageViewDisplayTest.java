/*
 * Builds a two-part MIME message in memory, an HTML body plus a CSV file marked as an attachment,
 * and passes it straight to MessageTopView.displayMessage with no server or store involved. The
 * message layout is inflated under an AppCompat theme. The test then reads back the subject and
 * sender text views, the HTML held by the message container, and the single attachment row with
 * its file name.
 */
package app.messageview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.resources3.ResourceIds;
import app.resources3.ViewIds;
import email.home.allmail.launcher.ui.messageview.MessageContainerView;
import email.home.allmail.launcher.ui.messageview.MessageTopView;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A message with an HTML body and an attachment shows its header, its body and its attachment row. */
@RunWith(RobolectricTestRunner.class)
public class MessageViewDisplayTest {
    @Test
    public void showsHeaderBodyAndAttachment() throws Exception {
        // An empty Properties session is enough because the message is only built here and never
        // sent.
        MimeMessage message = new MimeMessage(Session.getInstance(new Properties()));
        message.setFrom(new InternetAddress("alice@example.org", "Alice"));
        message.setRecipients(Message.RecipientType.TO, "bob@example.org");
        message.setSubject("Quarterly report");
        MimeBodyPart html = new MimeBodyPart();
        // With the "html" subtype the part becomes text/html in utf-8, so the anchor markup should
        // reach container.getHtml intact, which the href check below relies on.
        html.setText("<p>See <a href=\"https://example.org\">the site</a></p>", "utf-8", "html");
        MimeBodyPart file = new MimeBodyPart();
        file.setText("a,b\n1,2\n");
        file.setFileName("report.csv");
        // The part needs both the file name and the explicit ATTACHMENT disposition so that it is
        // listed as an attachment row rather than treated as a second body part.
        file.setDisposition(MimeBodyPart.ATTACHMENT);
        message.setContent(new MimeMultipart(html, file));
        // saveChanges derives headers such as Content-Type from the content set above before the
        // view reads the message.
        message.saveChanges();

        // The wrapper gives the inflated widgets an AppCompat theme, which AppCompat views require
        // and the bare application context does not supply.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        MessageTopView view = (MessageTopView) LayoutInflater.from(context).inflate(ResourceIds.message, null);
        view.displayMessage(message);

        assertEquals("Quarterly report", ((TextView) view.findViewById(ViewIds.subject)).getText().toString());
        // The sender is expected as "personal <address>", formed from the InternetAddress display
        // name "Alice" and its address.
        assertEquals("Alice <alice@example.org>", ((TextView) view.findViewById(ViewIds.from)).getText().toString());
        MessageContainerView container = view.findViewById(ViewIds.message_container);
        assertTrue(container.getHtml().contains("href=\"https://example.org\""));
        // Exactly one row is expected, so the HTML body part must not also appear in the
        // attachment list.
        assertEquals(1, container.getAttachmentsView().getChildCount());
        assertEquals("report.csv", ((TextView) container.getAttachmentsView().getChildAt(0)
                .findViewById(ViewIds.attachment_name)).getText().toString());
    }
}
