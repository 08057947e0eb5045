package es.rennetec.campic.util;

import es.rennetec.campic.R;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends one mail through SMTP with the account's user and password: the body as text and the file
 * at filePath as an attachment. The SMTP host and port are settings, read when the mail is sent.
 */
public class MailSender {

    private final String user;
    private final String password;
    private final String from;
    private final String subject;
    private final String body;
    private final String filePath;
    private String[] to = new String[0];

    public MailSender(String user, String password, String from, String subject, String body, String filePath) {
        this.user = user;
        this.password = password;
        this.from = from;
        this.subject = subject;
        this.body = body;
        this.filePath = filePath;
    }

    public void sendTo(String[] to) {
        this.to = to;
    }

    /**
     * Blocks until the server has taken the mail. Bad credentials throw
     * AuthenticationFailedException.
     */
    public void send() throws MessagingException {
        Properties props = new Properties();
        props.put("mail.smtp.host", SharedPreferencesUtils.getString(R.string.configuration_preferences_key,
                R.string.configuration_smtp_host_preference, Constants.DEFAULT_SMTP_HOST));
        props.put("mail.smtp.port", String.valueOf(SharedPreferencesUtils.getInt(R.string.configuration_preferences_key,
                R.string.configuration_smtp_port_preference, Constants.DEFAULT_SMTP_PORT)));
        props.put("mail.smtp.auth", "true");
        // Upgrades to TLS when the server offers it, so the password is not sent in the clear.
        props.put("mail.smtp.starttls.enable", "true");
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(user, password);
            }
        });

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(from));
        InternetAddress[] recipients = new InternetAddress[to.length];
        for (int i = 0; i < to.length; i++) {
            recipients[i] = new InternetAddress(to[i]);
        }
        message.setRecipients(Message.RecipientType.TO, recipients);
        message.setSubject(subject);

        Multipart multipart = new MimeMultipart();
        MimeBodyPart text = new MimeBodyPart();
        text.setText(body);
        multipart.addBodyPart(text);
        if (filePath != null) {
            MimeBodyPart attachment = new MimeBodyPart();
            FileDataSource source = new FileDataSource(filePath);
            attachment.setDataHandler(new DataHandler(source));
            attachment.setFileName(source.getName());
            multipart.addBodyPart(attachment);
        }
        message.setContent(multipart);
        Transport.send(message);
    }
}
