/*
 * Exercises MailBackend directly against an in-process GreenMail server, with no Koin container
 * set up by the test. setUp creates an account whose IMAP and SMTP settings point at GreenMail's
 * ports, a local store for it, and a registry whose "imap" factory builds a MailBackend over that
 * store. The first test sends two messages through SMTP, then refreshes folders, syncs INBOX,
 * fetches bodies, sets a flag and deletes one message. Each step is checked in the local SQLite
 * tables through the column helpers. The second test only checks SMTP delivery.
 */
package backendimpl;

import static org.junit.Assert.assertEquals;

import account.backend.BackendRegistry;
import android.database.Cursor;
import app.auth.login.AccountInfo;
import app.di2.Account2;
import app.dorlelor.cache.LocalStore;
import app.dorlelor.cache.MessageStoreFactory;
import app.outgoing.ErrorHandler;
import backend.BackendModule;
import com.icegreen.greenmail.util.GreenMail;
import ftp.client.TransportConfig;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import javax.mail.Flags;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import net.jalvovia.Qualifier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An account whose server settings point at an in-process GreenMail: folder list and inbox sync, flag and delete, send. */
@RunWith(RobolectricTestRunner.class)
public class MailBackendTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets a freshly started
     * server, which tearDown stops.
     */
    private final GreenMail greenMail = device.GreenMailAccountKt.startGreenMail();
    private Account2 account;
    private LocalStore store;
    private BackendModule backend;

    @Before
    public void setUp() {
        account = new Account2("test-account", 1);
        account.setEmail("user@example.com");
        account.setIncomingServerSettings(new Qualifier("imap", "127.0.0.1", greenMail.getImap().getPort(), "NONE", "PLAIN", "user", "secret", null, 10000, 0));
        account.setOutgoingServerSettings(new Qualifier("smtp", "127.0.0.1", greenMail.getSmtp().getPort(), "NONE", "PLAIN", "user", "secret", null, 10000, 0));
        store = new MessageStoreFactory(RuntimeEnvironment.getApplication()).getLocalStore(account);
        // The lambda captures the store field, which is already assigned at this point, so the
        // backend writes to the same store the assertions query.
        BackendRegistry registry = new BackendRegistry(Map.of("imap", a -> new MailBackend(a.getEmail(), store,
                new TransportConfig(a.getIncomingServerSettings(), new AccountInfo(a), null, null),
                new ErrorHandler(a.getOutgoingServerSettings(), null, null))));
        backend = registry.getBackend(account);
    }

    @After
    public void tearDown() {
        greenMail.stop();
        // Stops any Koin container that the application started under Robolectric, so it does not
        // outlive this test.
        org.koin.core.context.GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void syncsInboxAndWritesFlagAndDeleteBack() throws Exception {
        backend.sendMessage(message("a@example.com", "user@example.com", "First"));
        MimeMessage second = message("b@example.com", "user@example.com", "Second");
        // HTML comes first and plain text second. The preview check further down expects the plain
        // text, so the preview is taken from the text/plain part even though it is not first.
        MimeMultipart alternative = new MimeMultipart("alternative");
        MimeBodyPart html = new MimeBodyPart();
        html.setContent("<p>Second in <b>HTML</b></p>", "text/html; charset=utf-8");
        MimeBodyPart plain = new MimeBodyPart();
        plain.setText("Second in plain text", "utf-8");
        alternative.addBodyPart(html);
        alternative.addBodyPart(plain);
        second.setContent(alternative);
        backend.sendMessage(second);
        // Waits up to 5000 ms for both sent messages before touching the folder list.
        greenMail.waitForIncomingEmail(5000, 2);

        backend.refreshFolderList();
        // get returns null if refreshFolderList did not store INBOX, and unboxing that null into a
        // long would throw here.
        long inboxId = store.remoteFolderIds().get("INBOX");
        backend.sync("INBOX");
        Map<String, Long> uids = store.messageIds(inboxId);
        assertEquals(2, uids.size());
        assertEquals("First", column("subject", "uid = '" + firstUid(uids) + "'"));
        // Right after the first sync, the message is stored as unread ("0").
        assertEquals("0", column("read", "uid = '" + firstUid(uids) + "'"));

        String uid = firstUid(uids);
        String secondUid = otherUid(uids, uid);
        backend.fetchMessage("INBOX", uid);
        backend.fetchMessage("INBOX", secondUid);
        // The preview of the first message is its whole plain body, "Body of First", as built by
        // message().
        assertEquals("Body of First", column("preview", "uid = '" + uid + "'"));
        assertEquals("Second in plain text", column("preview", "uid = '" + secondUid + "'"));

        // The flag is set on the server and then synced back, so a read value of "1" shows the
        // change round-tripped through GreenMail.
        backend.setFlag("INBOX", List.of(uid), Flags.Flag.SEEN, true);
        backend.sync("INBOX");
        assertEquals("1", column("read", "uid = '" + uid + "'"));

        backend.deleteMessages("INBOX", List.of(uid));
        // Deletion reached the server: one of the two received messages remains.
        assertEquals(1, greenMail.getReceivedMessages().length);
        backend.sync("INBOX");
        assertEquals(Collections.singleton(otherUid(uids, uid)), store.messageIds(inboxId).keySet());
        // The "1 = 1" condition matches every row, so this counts all rows in threads and expects
        // one left after the delete.
        assertEquals("1", column("COUNT(*)", "1 = 1", "threads"));
    }

    @Test
    public void sendsThroughSmtp() throws Exception {
        backend.sendMessage(message("user@example.com", "friend@example.com", "Hello from the app"));

        greenMail.waitForIncomingEmail(5000, 1);
        assertEquals("Hello from the app", greenMail.getReceivedMessages()[0].getSubject());
    }

    /**
     * Builds a plain-text message whose body is "Body of " plus the subject, e.g. "Body of First".
     */
    private static MimeMessage message(String from, String to, String subject) throws Exception {
        MimeMessage message = new MimeMessage(Session.getInstance(new java.util.Properties()));
        message.setFrom(new InternetAddress(from));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
        message.setSubject(subject);
        message.setText("Body of " + subject);
        return message;
    }

    private static String firstUid(Map<String, Long> uids) {
        // Compares uids as numbers, so "10" sorts after "9". Because IMAP uids rise with arrival,
        // the smallest uid belongs to the first delivered message.
        return uids.keySet().stream().min((a, b) -> Long.compare(Long.parseLong(a), Long.parseLong(b))).get();
    }

    private static String otherUid(Map<String, Long> uids, String uid) {
        // With two uids, returns the one that was not passed in. get throws if no other uid
        // exists.
        return uids.keySet().stream().filter(u -> !u.equals(uid)).findFirst().get();
    }

    private String column(String column, String where) {
        return column(column, where, "messages");
    }

    /**
     * Builds the SQL by concatenation so callers can pass expressions such as COUNT(*). Returns
     * the first column of the first row as a string, or null when no row matches.
     */
    private String column(String column, String where, String table) {
        return store.getDatabase().execute(false, db -> {
            try (Cursor c = db.rawQuery("SELECT " + column + " FROM " + table + " WHERE " + where, null)) {
                return c.moveToFirst() ? c.getString(0) : null;
            }
        });
    }
}
