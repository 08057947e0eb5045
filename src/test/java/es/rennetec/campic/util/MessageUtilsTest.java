/*
 * Sends the photo by email through a local GreenMail SMTP server. The SMTP host, port, sender,
 * subject and body are stored in preferences before the activity is built. Each test stores a
 * password, calls sendMessage, and then idles until the toast that reports the outcome appears.
 * One test checks the delivered message and its attachment; the other checks that a wrong password
 * delivers nothing.
 */
package es.rennetec.campic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

import es.rennetec.campic.AppRun;
import es.rennetec.campic.R;
import es.rennetec.campic.activity.ShareActivity;

import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageUtilsTest {

    private GreenMail smtp;
    private ShareActivity activity;
    private File photo;

    @Before
    public void setUp() throws Exception {
        AppRun.preparePhone();
        // dynamicPort lets the server take a free port, and the port it gets is stored in
        // preferences below.
        smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        smtp.start();
        // The account is registered with the password secret, so only a stored password of secret
        // authenticates.
        smtp.setUser("booth@mail.example", "booth@mail.example", "secret");
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_smtp_host_preference, "127.0.0.1");
        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_smtp_port_preference, smtp.getSmtp().getPort());
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_email_address_smtp_preference, "booth@mail.example");
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_email_subject_preference, "Tus fotos");
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_email_message_preference, "Gracias por venir");
        photo = new File(AppRun.tempDir().toFile(), "FOTO-7.jpg");
        // Four known bytes make the attachment easy to find in the raw message.
        Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra(ShareActivity.PATH_EXTRA_JPEG, photo.getPath());
        activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // Stopping the server after each test frees its port, so the next test's server starts
        // from scratch.
        smtp.stop();
    }

    @Test
    public void sendsThePhotoFromTheStoredAccount() throws Exception {
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_password_smtp_preference, "secret");
        // The test waits on the toast rather than on the call itself, idling until the success
        // text appears, up to the 10000 limit.
        MessageUtils.sendMessage(activity, "guest@mail.example", photo.getPath());
        assertTrue(AppRun.idleUntil(() -> "Correo enviado".equals(ShadowToast.getTextOfLatestToast()), 10000));
        MimeMessage[] received = smtp.getReceivedMessages();
        assertEquals(1, received.length);
        assertEquals("Tus fotos", received[0].getSubject());
        // The sender is the stored SMTP address and the recipient is the address passed to
        // sendMessage.
        assertEquals("booth@mail.example", received[0].getFrom()[0].toString());
        assertEquals("guest@mail.example", received[0].getAllRecipients()[0].toString());
        // Read raw: the app's javax mail handlers share the test class path with GreenMail's.
        String raw = GreenMailUtil.getWholeMessage(received[0]);
        assertTrue(raw, raw.contains("Gracias por venir"));
        // The attachment keeps the photo's file name, and the next check finds its encoded content
        // in the raw message.
        assertTrue(raw, raw.contains("filename=FOTO-7.jpg"));
        assertTrue(raw, raw.contains("AQIDBA=="));
    }

    @Test
    public void badPasswordShowsTheErrorToast() throws Exception {
        // The server rejects this password, so sendMessage must show the failure toast and the
        // server must hold no message.
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_password_smtp_preference, "wrong");
        MessageUtils.sendMessage(activity, "guest@mail.example", photo.getPath());
        assertTrue(AppRun.idleUntil(() -> "No se pudo enviar el correo".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(0, smtp.getReceivedMessages().length);
    }
}
