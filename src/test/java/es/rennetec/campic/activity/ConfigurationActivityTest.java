/*
 * Exercises the configuration screen under Robolectric: each test opens it, writes to its views
 * through the data-binding object, clicks buttons, and then checks the configuration shared
 * preferences or what StorageUtils holds. Assertions that a value is absent (null or -1) rely on
 * each test starting with nothing stored. Pickers and dialogs are driven through Robolectric
 * shadows: started intents are answered with receiveResult, and dialogs are fetched with
 * ShadowDialog after the main looper is idled.
 */
package es.rennetec.campic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import es.rennetec.campic.AppRun;
import es.rennetec.campic.R;
import es.rennetec.campic.databinding.ActivityConfigurationBinding;
import es.rennetec.campic.model.Template;
import es.rennetec.campic.util.SharedPreferencesUtils;
import es.rennetec.campic.util.StorageUtils;
import es.rennetec.campic.util.TemplateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ConfigurationActivityTest {

    /**
     * Both fields are set by open; a second open replaces them, so later steps act on the new
     * screen.
     */
    private ConfigurationActivity activity;
    private ActivityConfigurationBinding b;

    /**
     * Runs before each test so that permissions and mounted storage are in place before the
     * activity is built.
     */
    @Before
    public void setUp() {
        AppRun.preparePhone();
    }

    /**
     * setup takes the activity through create, start and resume; the binding is looked up from the
     * first child of the content frame, which is the root inflated by data binding.
     */
    private void open() {
        activity = Robolectric.buildActivity(ConfigurationActivity.class).setup().get();
        b = DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * A default of null tells a key that was never saved apart from any saved text.
     */
    private static String pref(int key) {
        return SharedPreferencesUtils.getString(R.string.configuration_preferences_key, key, null);
    }

    /**
     * A default of -1 marks an int that was never saved.
     */
    private static int intPref(int key) {
        return SharedPreferencesUtils.getInt(R.string.configuration_preferences_key, key, -1);
    }

    @Test
    public void loadsStoredValuesWithTheirDefaultsAndSavesEverySetting() {
        open();
        // These are the values the screen shows when nothing has been stored.
        assertEquals("3", b.activityConfigurationTietTakeCountdown.getText().toString());
        assertEquals("60", b.activityConfigurationTietStartCountdown.getText().toString());
        assertEquals("Demo", b.activityConfigurationTietNameEvent.getText().toString());
        assertTrue(b.activityConfigurationRbStartBackgroundCamaraplantilla.isChecked());
        assertFalse(b.activityConfigurationSwFotogif.isChecked());
        assertEquals("sender@mail.example", b.activityConfigurationTietEmailAddressSmtp.getText().toString());
        assertEquals("Mensaje por defecto de política de protección de datos", b.activityConfigurationTietPolicyMessage.getText().toString());
        assertEquals(View.VISIBLE, b.activityConfigurationButGallery.getVisibility());
        assertEquals(View.GONE, b.activityConfigurationButColor.getVisibility());
        assertEquals(View.GONE, b.activityConfigurationRvTemplates.getVisibility());

        // The text is padded with spaces; the saved 5 shows that it is trimmed before parsing.
        b.activityConfigurationTietTakeCountdown.setText(" 5 ");
        b.activityConfigurationTietStartCountdown.setText("30");
        b.activityConfigurationTietNameEvent.setText("boda");
        b.activityConfigurationSwFotogif.setChecked(true);
        // Choosing the colour option swaps which picker button is shown, and this is checked at
        // once without a confirm.
        b.activityConfigurationRbStartBackgroundColor.setChecked(true);
        assertEquals(View.VISIBLE, b.activityConfigurationButColor.getVisibility());
        assertEquals(View.GONE, b.activityConfigurationButGallery.getVisibility());
        b.activityConfigurationSwQr.setChecked(false);
        b.activityConfigurationTietEmailAddressSmtp.setText("booth@mail.example");
        b.activityConfigurationTietEmailPasswordSmtp.setText("secret");
        b.activityConfigurationTietEmailSubject.setText("Tus fotos");
        b.activityConfigurationTietPolicyMessage.setText("Política");
        b.activityConfigurationButConfirm.performClick();

        // Confirm both finishes with RESULT_OK and writes every field.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(5, intPref(R.string.configuration_countdown_take_preference));
        assertEquals(30, intPref(R.string.configuration_countdown_start_preference));
        assertEquals("boda", pref(R.string.configuration_event_name_preference));
        // The switch is stored as the text gif rather than as a boolean.
        assertEquals("gif", pref(R.string.configuration_fotogif_preference));
        // The colour radio button is stored as 2.
        assertEquals(2, intPref(R.string.configuration_start_background_preference));
        // Reading with a default of true means only a saved false can pass.
        assertFalse(SharedPreferencesUtils.getBoolean(R.string.configuration_preferences_key, R.string.configuration_social_media_qr_preference, true));
        assertEquals("booth@mail.example", pref(R.string.configuration_email_address_smtp_preference));
        assertEquals("secret", pref(R.string.configuration_password_smtp_preference));
        assertEquals("Tus fotos", pref(R.string.configuration_email_subject_preference));
        assertEquals("Política", pref(R.string.configuration_policy_message_preference));
    }

    @Test
    public void confirmRejectsEmptyAndInvalidFields() {
        open();
        b.activityConfigurationTietTakeCountdown.setText("");
        // A field of spaces counts as empty, like the empty fields around it.
        b.activityConfigurationTietStartCountdown.setText(" ");
        b.activityConfigurationTietNameEvent.setText("");
        b.activityConfigurationTietEmailSubject.setText("");
        b.activityConfigurationTietEmailAddressSmtp.setText("");
        // With SMTP on, an empty address gets its own message.
        b.activityConfigurationSwEmailSmtp.setChecked(true);
        b.activityConfigurationButConfirm.performClick();
        assertFalse(activity.isFinishing());
        assertNotNull(b.activityConfigurationTietTakeCountdown.getError());
        assertNotNull(b.activityConfigurationTietStartCountdown.getError());
        assertNotNull(b.activityConfigurationTietNameEvent.getError());
        assertNotNull(b.activityConfigurationTietEmailSubject.getError());
        assertEquals("Escribe la dirección SMTP", b.activityConfigurationTietEmailAddressSmtp.getError().toString());
        // Nothing reaches the preferences after a rejected confirm.
        assertNull(pref(R.string.configuration_event_name_preference));

        b.activityConfigurationTietTakeCountdown.setText("3");
        b.activityConfigurationTietStartCountdown.setText("60");
        b.activityConfigurationTietNameEvent.setText("Demo");
        b.activityConfigurationTietEmailSubject.setText("Fotos");
        b.activityConfigurationSwEmailSmtp.setChecked(false);
        b.activityConfigurationTietEmailAddressSmtp.setError(null);
        b.activityConfigurationButConfirm.performClick();
        assertTrue("an empty address is allowed while SMTP is off", activity.isFinishing());

        // Opens a fresh screen holding the values saved by the confirm above; a malformed address
        // is rejected even with SMTP off.
        open();
        b.activityConfigurationSwEmailSmtp.setChecked(false);
        b.activityConfigurationTietEmailAddressSmtp.setText("no-es-correo");
        b.activityConfigurationButConfirm.performClick();
        assertFalse(activity.isFinishing());
        assertEquals("Dirección SMTP no válida", b.activityConfigurationTietEmailAddressSmtp.getError().toString());
    }

    @Test
    public void clientAndTechnicianPasswords() {
        open();
        // An empty client password is refused with an error on its field.
        b.activityConfigurationButPasswordClient.performClick();
        assertNotNull(b.activityConfigurationTietPasswordClient.getError());
        b.activityConfigurationTietPasswordClient.setText("cliente");
        b.activityConfigurationButPasswordClient.performClick();
        assertEquals("cliente", pref(R.string.configuration_password_client_preference));
        // After saving, the field is emptied.
        assertEquals("", b.activityConfigurationTietPasswordClient.getText().toString());

        // No technician password is stored yet, so an empty previous password is accepted and only
        // the empty new one is flagged.
        b.activityConfigurationTietPasswordTechnicianPrevious.setText("");
        b.activityConfigurationButPasswordTechnician.performClick();
        assertNotNull(b.activityConfigurationTietPasswordTechnicianNew.getError());
        b.activityConfigurationTietPasswordTechnicianNew.setText("tec1");
        b.activityConfigurationButPasswordTechnician.performClick();
        assertEquals("tec1", pref(R.string.configuration_password_technician_preference));

        // Now the previous password must match the stored tec1; a mismatch flags the previous
        // field and keeps tec1.
        b.activityConfigurationTietPasswordTechnicianPrevious.setText("mala");
        b.activityConfigurationTietPasswordTechnicianNew.setText("tec2");
        b.activityConfigurationButPasswordTechnician.performClick();
        assertEquals("La contraseña anterior no coincide", b.activityConfigurationTietPasswordTechnicianPrevious.getError().toString());
        assertEquals("tec1", pref(R.string.configuration_password_technician_preference));
    }

    @Test
    public void backgroundImageAndColourAreSavedAtOnce() throws Exception {
        open();
        // The gallery option with no picked image blocks confirm, and nothing is stored, which
        // reads back as -1.
        b.activityConfigurationRbStartBackgroundGallery.setChecked(true);
        b.activityConfigurationButConfirm.performClick();
        assertFalse("the gallery option needs a picked image", activity.isFinishing());
        assertEquals(-1, intPref(R.string.configuration_start_background_preference));

        b.activityConfigurationButGallery.performClick();
        // The gallery button starts a pick for result, which is answered with a 20x30 PNG written
        // to a temporary folder.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File image = new File(AppRun.tempDir().toFile(), "fondo.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The image is copied into the event's backgrounds folder under a PHOTO- name and its path
        // is saved right away, with no confirm; Demo is the event name the screen shows by
        // default.
        String stored = pref(R.string.configuration_start_background_path_preference);
        assertTrue(stored, stored.contains("/CabinaFotos/Demo/backgrounds/PHOTO-") && new File(stored).exists());

        b.activityConfigurationRbStartBackgroundColor.setChecked(true);
        b.activityConfigurationButColor.performClick();
        // Idles the main looper so the colour dialog is shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<SeekBar> bars = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), bars);
        assertEquals(3, bars.size());
        assertEquals(0, bars.get(0).getProgress());
        // The bars are red, green and blue in tree order: red 200, green left at 0 and blue 10
        // give Color.rgb(200, 0, 10).
        bars.get(0).setProgress(200);
        bars.get(2).setProgress(10);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The colour is stored once the positive button is pressed, with no confirm.
        assertEquals(Color.rgb(200, 0, 10), intPref(R.string.configuration_start_background_color_preference));
    }

    /**
     * Searches depth-first in child order; a SeekBar is added and its own children are not
     * searched.
     */
    private static void collect(View view, ArrayList<SeekBar> bars) {
        if (view instanceof SeekBar) {
            bars.add((SeekBar) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), bars);
            }
        }
    }

    @Test
    public void questionsAreAddedRemovedAndSavedOnConfirm() {
        // One question is stored before the screen opens, so the list starts with it.
        StorageUtils.saveQuestions(new ArrayList<>(Arrays.asList("¿Edad?")));
        open();
        b.activityConfigurationButAddQuestion.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Pressing the positive button with an empty question leaves the dialog open.
        assertTrue("an empty question is rejected", dialog.isShowing());
        ((android.widget.EditText) dialog.findViewById(R.id.dialog_add_question_tiet_question)).setText(" ¿Color favorito? ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The padded text is trimmed when added, as the saved list below shows no spaces.
        assertFalse(dialog.isShowing());

        RecyclerView rv = b.activityConfigurationRvQuestions;
        // The list must be laid out before view holders exist to click.
        AppRun.layout(rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 0 is the stored question; removing it leaves only the new one, which confirm saves
        // in place of the old list.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_rv_question_ib_clear).performClick();
        b.activityConfigurationButConfirm.performClick();
        assertEquals(Arrays.asList("¿Color favorito?"), StorageUtils.getQuestions());
    }

    @Test
    public void templatesAreListedAddedAndDeletedOnConfirm() {
        // A stored default template makes the template list visible on open.
        Template stored = TemplateUtils.getDefaultTemplate(RuntimeEnvironment.getApplication());
        StorageUtils.saveTemplate(stored);
        open();
        assertEquals(View.VISIBLE, b.activityConfigurationRvTemplates.getVisibility());

        b.activityConfigurationButAddTemplate.performClick();
        // The add button starts TemplateActivity for result, which is answered with a horizontal
        // 1800x1200 template under TEMPLATE_EXTRA.
        ShadowActivity.IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(TemplateActivity.class.getName(), create.intent.getComponent().getClassName());
        Template created = TemplateUtils.getDefaultTemplate(RuntimeEnvironment.getApplication());
        created.setPhotosOrientation("horizontal");
        created.setWidth(1800);
        created.setHeight(1200);
        shadowOf(activity).receiveResult(create.intent, Activity.RESULT_OK, new Intent().putExtra("TEMPLATE_EXTRA", created));

        RecyclerView rv = b.activityConfigurationRvTemplates;
        AppRun.layout(rv);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 0 is the stored default, and its clear button removes it from the list at once.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_rv_template_configuration_ib_clear_vertical).performClick();
        assertEquals(1, rv.getAdapter().getItemCount());
        // The stored set is replaced only on confirm, leaving just the created horizontal
        // template.
        b.activityConfigurationButConfirm.performClick();

        ArrayList<Template> templates = StorageUtils.getTemplates();
        assertEquals(1, templates.size());
        assertEquals("horizontal", templates.get(0).getPhotosOrientation());
    }

    @Test
    public void upArrowLeavesWithoutSaving() {
        open();
        b.activityConfigurationTietNameEvent.setText("otro");
        // The up arrow looks up this parent intent; here the lookup returns null and finishes the
        // screen with RESULT_CANCELED, so the edited name is never saved.
        assertNull(activity.getSupportParentActivityIntent());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(pref(R.string.configuration_event_name_preference));
    }
}
