package device;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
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
 * (standin.OAuthServer: /authorize, /token; its access token is the password). Not a test: tools/mail-server.sh runs it.
 * usage: MailServer ADDRESS PASSWORD [COUNT] [html]  (html: the first message has an HTML body and an attachment)
 * A second user runs a second server with -Dmailserver.offset=N: its ports are each N higher.
 */
public class MailServer {
    public static void main(String[] args) throws Exception {
        String address = args.length > 0 ? args[0] : "user@gmail.com";
        String password = args.length > 1 ? args[1] : "secret";
        int count = args.length > 2 ? Integer.parseInt(args[2]) : 3;
        boolean html = args.length > 3 && args[3].equals("html");
        int offset = Integer.getInteger("mailserver.offset", 0);
        GreenMail mail = new GreenMail(new ServerSetup[] {
            new ServerSetup(3143 + offset, "127.0.0.1", ServerSetup.PROTOCOL_IMAP),
            new ServerSetup(3025 + offset, "127.0.0.1", ServerSetup.PROTOCOL_SMTP)});
        mail.start();
        mail.setUser(address, address, password);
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
        System.out.println("GreenMail: IMAP 127.0.0.1:" + (3143 + offset) + ", SMTP 127.0.0.1:" + (3025 + offset) + ", user " + address
            + ", " + count + " messages; OAuth http://127.0.0.1:" + (3080 + offset) + "/authorize, /token. Ctrl-C stops it.");
        Thread.currentThread().join();
    }
}
