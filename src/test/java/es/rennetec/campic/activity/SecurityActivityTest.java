/*
 * Tests the login screen against a local event server, started for each test with an empty
 * temporary store. Replies arrive asynchronously, so tests poll with AppRun.idleUntil, which runs
 * the main looper for up to ten seconds, before checking the result code and the configuration
 * preferences. The screen opens in configuration or exit mode according to the request code passed
 * in its intent.
 */
package es.rennetec.campic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import eventserver.EventServer;
import es.rennetec.campic.AppRun;
import es.rennetec.campic.R;
import es.rennetec.campic.databinding.ActivitySecurityBinding;
import es.rennetec.campic.util.SharedPreferencesUtils;

import android.databinding.DataBindingUtil;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecurityActivityTest {

    /**
     * Started in setUp and stopped in tearDown; one test stops it early to make requests fail.
     */
    private EventServer server;

    @Before
    public void setUp() throws Exception {
        AppRun.preparePhone();
        // Starting the server also saves its URL in the preferences, so the activity built later
        // talks to it.
        server = AppRun.startServer(AppRun.tempDir());
    }

    /**
     * Runs even when the test fails, so the server does not outlive its test.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The request code extra picks the mode, and setup takes the activity to resumed.
     */
    private static SecurityActivity open(int requestCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecurityActivity.class)
                .putExtra(SecurityActivity.REQUEST_CODE_EXTRA, requestCode);
        return Robolectric.buildActivity(SecurityActivity.class, intent).setup().get();
    }

    private static ActivitySecurityBinding binding(Activity activity) {
        return DataBindingUtil.getBinding(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String pref(int key) {
        return SharedPreferencesUtils.getString(R.string.configuration_preferences_key, key, null);
    }

    private static int intPref(int key) {
        return SharedPreferencesUtils.getInt(R.string.configuration_preferences_key, key, -1);
    }

    /**
     * The same mail goes in both fields, so the match check passes and continue sends the request.
     */
    private static void connect(SecurityActivity activity, String user, String event, String mail) {
        ActivitySecurityBinding b = binding(activity);
        b.activitySecurityTietAnfitrion.setText(user);
        b.activitySecurityTietPassword.setText(event);
        b.activitySecurityEtMail.setText(mail);
        b.activitySecurityEtMail2.setText(mail);
        b.activitySecurityButContinue.performClick();
    }

    @Test
    public void connectsToDemoEventAndStoresIt() throws Exception {
        SecurityActivity activity = open(SecurityActivity.REQUEST_CODE_CONFIGURATION);
        connect(activity, "Demo", "Demo", "guest@mail.example");
        // Finishing signals that the reply was handled.
        assertTrue(AppRun.idleUntil(activity::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Demo", pref(R.string.configuration_anfitrion_name_preference));
        assertEquals("Demo", pref(R.string.configuration_usuario_name_preference));
        assertEquals("Demo", pref(R.string.configuration_event_name_preference));
        assertEquals("guest@mail.example", pref(R.string.configuration_correo_name_preference));
        // The Demo event stores no templates (0) and a background choice of 0.
        assertEquals(0, intPref(R.string.configuration_plantillas));
        assertEquals(0, intPref(R.string.configuration_start_background_preference));
    }

    @Test
    public void connectsToTemplateEventAndDownloadsBothTemplates() throws Exception {
        SecurityActivity activity = open(SecurityActivity.REQUEST_CODE_CONFIGURATION);
        connect(activity, "ana", "boda", "guest@mail.example");
        // Waits until both template paths are saved, then checks that the screen has finished.
        assertTrue(AppRun.idleUntil(() -> pref(R.string.configuration_plantillaH) != null
                && pref(R.string.configuration_plantillaV) != null, 10000));
        assertTrue(activity.isFinishing());
        // The saved host name is the event's display name from the reply, not the user that was
        // typed.
        assertEquals("Boda de Ana", pref(R.string.configuration_anfitrion_name_preference));
        assertEquals(1, intPref(R.string.configuration_plantillas));
        assertEquals(3, intPref(R.string.configuration_start_background_preference));
        // The horizontal template is 1800x1200 and the vertical one 1200x1800, stored under the
        // event's Templates folder.
        Bitmap horizontal = BitmapFactory.decodeFile(pref(R.string.configuration_plantillaH));
        Bitmap vertical = BitmapFactory.decodeFile(pref(R.string.configuration_plantillaV));
        assertEquals(1800, horizontal.getWidth());
        assertEquals(1200, horizontal.getHeight());
        assertEquals(1200, vertical.getWidth());
        assertEquals(1800, vertical.getHeight());
        assertTrue(pref(R.string.configuration_plantillaV).contains("/CabinaFotos/boda/Templates/"));
    }

    @Test
    public void unknownEventAfterAConnectOnlyToasts() throws Exception {
        SecurityActivity first = open(SecurityActivity.REQUEST_CODE_CONFIGURATION);
        connect(first, "Demo", "Demo", "guest@mail.example");
        assertTrue(AppRun.idleUntil(first::isFinishing, 10000));

        // A second connect with an unknown user and event only shows a toast; the screen stays
        // open and the earlier Demo event is kept.
        SecurityActivity activity = open(SecurityActivity.REQUEST_CODE_CONFIGURATION);
        connect(activity, "nadie", "ninguno", "guest@mail.example");
        assertTrue(AppRun.idleUntil(() -> "no se Se encontró el usuario Falso".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(activity.isFinishing());
        assertEquals("Demo", pref(R.string.configuration_event_name_preference));

        // A reply with no "datos" array is taken the same way.
        ShadowToast.reset();
        // onResponse is called directly with JSON that has no datos key.
        activity.onResponse(new JSONObject("{\"error\":\"no existe\"}"));
        assertEquals("no se Se encontró el usuario Falso", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void mailsMustMatchAndBeValid() {
        // No server reply is needed, because both checks run on the click itself.
        SecurityActivity activity = open(SecurityActivity.REQUEST_CODE_CONFIGURATION);
        ActivitySecurityBinding b = binding(activity);
        b.activitySecurityEtMail.setText("guest@mail.example");
        b.activitySecurityEtMail2.setText("other@mail.example");
        b.activitySecurityButContinue.performClick();
        // Mismatched mails give a toast and an error on the second field.
        assertEquals("Correos no coinciden.", ShadowToast.getTextOfLatestToast());
        assertNotNull(b.activitySecurityEtMail2.getError());

        b.activitySecurityEtMail.setText("no-es-correo");
        b.activitySecurityEtMail2.setText("no-es-correo");
        b.activitySecurityButContinue.performClick();
        assertEquals("No es un correo valido.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Neither attempt saves the mail.
        assertEquals(null, pref(R.string.configuration_correo_name_preference));
    }

    @Test
    public void serverDownMarksTheEventField() throws Exception {
        // The server is stopped before the click, so the request fails and the error lands on the
        // event password field.
        server.stop();
        SecurityActivity activity = open(SecurityActivity.REQUEST_CODE_CONFIGURATION);
        connect(activity, "Demo", "Demo", "guest@mail.example");
        ActivitySecurityBinding b = binding(activity);
        assertTrue(AppRun.idleUntil(() -> b.activitySecurityTietPassword.getError() != null, 10000));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void exitScreenContinuesCancelsOrDisconnects() throws Exception {
        // In exit mode, Salir finishes with RESULT_CANCELED.
        SecurityActivity exit = open(SecurityActivity.REQUEST_CODE_EXIT);
        binding(exit).activitySecurityButSalir.performClick();
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());

        // Saved before opening so the exit screen shows the stored user.
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_usuario_name_preference, "ana");
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_event_name_preference, "boda");
        SecurityActivity again = open(SecurityActivity.REQUEST_CODE_EXIT);
        assertEquals("ana", binding(again).activitySecurityTietAnfitrion.getText().toString());
        // Desconectar resets user and event to Demo and finishes with RESULT_OK once done.
        binding(again).activitySecurityButDesconectar.performClick();
        assertTrue(AppRun.idleUntil(again::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("Demo", pref(R.string.configuration_usuario_name_preference));
        assertEquals("Demo", pref(R.string.configuration_event_name_preference));

        SecurityActivity proceed = open(SecurityActivity.REQUEST_CODE_EXIT);
        // Continue in exit mode also finishes with RESULT_OK.
        binding(proceed).activitySecurityButContinue.performClick();
        assertTrue(AppRun.idleUntil(proceed::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(proceed).getResultCode());
    }
}
