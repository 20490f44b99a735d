package device;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * A mail server for runs of the start command (README): GreenMail with IMAP on 3143 and SMTP on 3025 on this machine,
 * one user (XOAUTH2 or PLAIN) and a few messages in its inbox, and the user's OAuth sign-in provider on 3080
 * (standin.OAuthServer: /authorize, /token; its access token is the password). The user has Drafts, Sent and Trash folders,
 * listed with their special use as Gmail's server lists them (GreenMail lists none, so IMAP goes through a relay that adds them).
 * Not a test: tools/mail-server.sh runs it.
 * usage: MailServer ADDRESS PASSWORD [COUNT] [html] [pgp]  (html: the first message has an HTML body and an attachment;
 * pgp: a PGP/MIME signed and a PGP/MIME encrypted message follow)
 * A second user runs a second server with -Dmailserver.offset=N: its ports are each N higher.
 */
public class MailServer {
    public static void main(String[] args) throws Exception {
        String address = args.length > 0 ? args[0] : "user@gmail.com";
        String password = args.length > 1 ? args[1] : "secret";
        int count = args.length > 2 ? Integer.parseInt(args[2]) : 3;
        List<String> options = Arrays.asList(args).subList(Math.min(args.length, 3), args.length);
        boolean html = options.contains("html");
        int offset = Integer.getInteger("mailserver.offset", 0);
        GreenMail mail = new GreenMail(new ServerSetup[] {
            new ServerSetup(3143 + offset, "127.0.0.1", ServerSetup.PROTOCOL_IMAP).dynamicPort(),
            new ServerSetup(3025 + offset, "127.0.0.1", ServerSetup.PROTOCOL_SMTP)});
        mail.start();
        GreenMailUser user = mail.setUser(address, address, password);
        for (String folder : SPECIAL) mail.getManagers().getImapHostManager().createMailbox(user, folder);
        relay(new ServerSocket(3143 + offset, 50, InetAddress.getByName("127.0.0.1")), mail.getImap().getPort());
        new standin.OAuthServer(3080 + offset, address, password).server.start();
        for (int i = 1; i <= count; i++) {
            Properties props = new Properties();
            props.setProperty("mail.smtp.host", "127.0.0.1");
            props.setProperty("mail.smtp.port", String.valueOf(3025 + offset));
            MimeMessage message = new MimeMessage(Session.getInstance(props));
            message.setFrom(new InternetAddress("friend" + i + "@example.com"));
            message.setRecipient(Message.RecipientType.TO, new InternetAddress(address));
            message.setSubject("Hello " + i);
            message.setText("Message number " + i + " for " + address);
            if (html && i == 1) {
                MimeBodyPart body = new MimeBodyPart();
                body.setText("<p>Message <b>number 1</b>, see <a href=\"https://example.org\">the site</a></p>", "utf-8", "html");
                MimeBodyPart file = new MimeBodyPart();
                file.setText("a,b\n1,2\n");
                file.setFileName("report.csv");
                file.setDisposition(MimeBodyPart.ATTACHMENT);
                message.setContent(new MimeMultipart(body, file));
            }
            Transport.send(message);
        }
        if (options.contains("pgp")) {
            user.deliver(pgp(SIGNED, address));
            user.deliver(pgp(ENCRYPTED, address));
        }
        System.out.println("GreenMail: IMAP 127.0.0.1:" + (3143 + offset) + ", SMTP 127.0.0.1:" + (3025 + offset) + ", user " + address
            + ", " + count + " messages; OAuth http://127.0.0.1:" + (3080 + offset) + "/authorize, /token. Ctrl-C stops it.");
        Thread.currentThread().join();
    }

    /** The user's special folders, each listed with the attribute of its name (\Drafts, \Sent, \Trash), as Gmail lists its own. */
    private static final String[] SPECIAL = {"Drafts", "Sent", "Trash"};

    /** Relays each IMAP connection to GreenMail's port; the server's LIST answer for a special folder gets its attribute. */
    private static void relay(ServerSocket server, int port) {
        new Thread(() -> {
            try {
                while (true) {
                    Socket client = server.accept();
                    Socket imap = new Socket("127.0.0.1", port);
                    new Thread(() -> copy(client, imap)).start();
                    new Thread(() -> copy(imap, client)).start();
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }).start();
    }

    /** Copies what one side says to the other, a line (or what has come so far) at a time. */
    private static void copy(Socket from, Socket to) {
        try (InputStream in = new BufferedInputStream(from.getInputStream()); OutputStream out = to.getOutputStream()) {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                line.write(b);
                if (b != '\n' && in.available() > 0) continue;
                String text = line.toString(StandardCharsets.ISO_8859_1);
                for (String folder : SPECIAL) {
                    if (text.startsWith("* LIST () ") && text.endsWith(" \"" + folder + "\"\r\n")) text = "* LIST (\\" + folder + ") " + text.substring(10);
                }
                out.write(text.getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                line.reset();
            }
        } catch (IOException e) {
            // one side has closed the connection
        } finally {
            try { from.close(); to.close(); } catch (IOException ignored) { }
        }
    }

    /** A PGP/MIME message (SIGNED or ENCRYPTED) from Alice to the address. */
    public static jakarta.mail.internet.MimeMessage pgp(String raw, String address) throws jakarta.mail.MessagingException {
        return new jakarta.mail.internet.MimeMessage(jakarta.mail.Session.getInstance(new Properties()),
            new ByteArrayInputStream(raw.replace("ADDRESS", address).replace("\n", "\r\n").getBytes(StandardCharsets.US_ASCII)));
    }

    public static final String SIGNED = String.join("\n",
        "From: Alice <alice@example.org>", "To: ADDRESS", "Subject: Signed", "MIME-Version: 1.0",
        "Content-Type: multipart/signed; micalg=pgp-sha256; protocol=\"application/pgp-signature\"; boundary=\"sig\"", "",
        "--sig", "Content-Type: text/plain; charset=utf-8", "", "Meet at noon.", "--sig",
        "Content-Type: application/pgp-signature; name=\"signature.asc\"", "",
        "-----BEGIN PGP SIGNATURE-----", "", "iHUEARYIAB0WIQTa0cLr4kq2aGq3h1nqGv0aT1QmQQUCZ2FhAAAKCRDqGv0aT1Qm",
        "QbmUAP9nT4l3wqzP5Xx3mS0uJq6o2m0yQ2o9cX7v3Qm5bQ1AAQD1x0d3cQ2tq0sM", "=l9Xa", "-----END PGP SIGNATURE-----", "--sig--", "");

    public static final String ENCRYPTED = String.join("\n",
        "From: Alice <alice@example.org>", "To: ADDRESS", "Subject: Encrypted", "MIME-Version: 1.0",
        "Content-Type: multipart/encrypted; protocol=\"application/pgp-encrypted\"; boundary=\"enc\"", "",
        "--enc", "Content-Type: application/pgp-encrypted", "", "Version: 1", "--enc",
        "Content-Type: application/octet-stream; name=\"encrypted.asc\"", "",
        "-----BEGIN PGP MESSAGE-----", "", "hF4DAAAAAAAAAAASAQdAexampleexampleexampleexampleexampleexample", "=AAAA",
        "-----END PGP MESSAGE-----", "--enc--", "");
}
