/*
 * Holds compile-time defaults. The shown callers pass them as fallbacks to SharedPreferencesUtils
 * reads, so each one applies only while its preference is unset.
 */
package es.rennetec.campic.util;

import android.graphics.Bitmap;
import android.graphics.Color;

public class Constants {

    public static final int MAX_LENGTH = 1800;
    public static final int MAX_WIDTH = 1200;
    /**
     * ARGB_8888 stores four bytes per pixel with an alpha channel.
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    public static final int DEFAULT_TAKE_COUNTDOWN = 3;
    public static final int DEFAULT_START_COUNTDOWN = 60;
    public static final int DEFAULT_START_BACKGROUND = 3;
    /**
     * Color.BLACK is a fully opaque ARGB int.
     */
    public static final int DEFAULT_START_BACKGROUND_COLOR = Color.BLACK;
    public static final String DEFAULT_START_BACKGROUND_PATH = "Demo";
    /**
     * MessageUtils uses this as the fallback for both the email subject and the email body.
     */
    public static final String DEFAULT_MESSAGE = "Echa un vistazo a estas fotografías";
    /**
     * MessageUtils passes this as the fallback for both the first and the third MailSender
     * arguments.
     */
    public static final String DEFAULT_EMAIL_SMTP = "sender@mail.example";
    public static final String DEFAULT_PASSWORD_SMTP = "YOUR_SMTP_PASSWORD";
    public static final String DEFAULT_ANFITRION_NAME = "Demo";
    public static final String DEFAULT_DATE_NAME = "Demo";
    public static final boolean DEFAULT_SOCIAL_MEDIA_ENABLED = true;
    public static final boolean DEFAULT_EMAIL_ENABLED = true;
    public static final boolean DEFAULT_PRINTER_ENABLED = true;
    /**
     * Shown by PolicyDialog until a policy message is saved in preferences.
     */
    public static final String DEFAULT_POLICY_MESSAGE = "Mensaje por defecto de política de protección de datos";
    public static final String DEFAULT_PASSWORD = "";
    /**
     * Base address of the event server (ConectarEvento.php, Eventos/, SubirMisFotos.php).
     */
    public static final String DEFAULT_SERVER_URL = "https://events.example/";
    public static final String DEFAULT_SMTP_HOST = "smtp.mail.example";
    /**
     * 587 is the standard SMTP message-submission port.
     */
    public static final int DEFAULT_SMTP_PORT = 587;
}
