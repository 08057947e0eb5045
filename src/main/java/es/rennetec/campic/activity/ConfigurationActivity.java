/*
 * Settings screen that loads stored preferences, templates and questions into form widgets, lets
 * the user edit them, and writes most of them back only when the confirm button passes valid().
 * init fills the widgets and builds the lists that the two adapters share with this activity, and
 * setListeners wires the buttons. The background colour, the gallery background image path and
 * both passwords are saved right away by their own actions. The other fields wait for confirm.
 * onActivityResult receives picked images and templates created in TemplateActivity, and
 * onQuestionAdded receives questions typed in AddQuestionDialog; both only change in-memory lists
 * until confirm.
 */
package es.rennetec.campic.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Patterns;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import es.rennetec.campic.R;
import es.rennetec.campic.adapter.RecyclerViewQuestionAdapter;
import es.rennetec.campic.adapter.RecyclerViewTemplateConfigurationAdapter;
import es.rennetec.campic.databinding.ActivityConfigurationBinding;
import es.rennetec.campic.dialog.AddQuestionDialog;
import es.rennetec.campic.model.Template;
import es.rennetec.campic.util.Constants;
import es.rennetec.campic.util.SharedPreferencesUtils;
import es.rennetec.campic.util.StorageUtils;
import es.rennetec.campic.util.TemplateUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import me.priyesh.chroma.ChromaDialog;
import me.priyesh.chroma.ColorMode;
import me.priyesh.chroma.ColorSelectListener;

/**
 * Implements the dialog listener so that onQuestionAdded receives the text entered in
 * AddQuestionDialog.
 */
public class ConfigurationActivity extends AppCompatActivity implements AddQuestionDialog.OnQuestionListener {

    private ActivityConfigurationBinding binding;
    /**
     * Request codes let onActivityResult tell a gallery pick (1) from a template creation (2).
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_CREATE_TEMPLATE = 2;
    private RecyclerViewQuestionAdapter adapterQuestions;
    private RecyclerViewTemplateConfigurationAdapter adapterTemplates;
    /**
     * The same list instance is held by adapterQuestions, so adding here and notifying the adapter
     * updates the list on screen.
     */
    private ArrayList<String> questions;
    /**
     * templates and bitmaps are parallel lists: bitmaps at index i is the preview of the template
     * at index i. They are always appended together.
     */
    private ArrayList<Template> templates;
    private ArrayList<Bitmap> bitmaps;
    /**
     * Templates created during this visit to the screen. They are written to storage only on
     * confirm, minus any the user removed from the adapter.
     */
    private ArrayList<Template> newTemplates;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and sets it as the content view. Every widget is reached through
        // this binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_configuration);

        // The action bar can be null depending on the theme. The up arrow it shows is handled by
        // getSupportParentActivityIntent.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // init runs before setListeners, so checking the stored radio button in init does not fire
        // the change listener. That is why init sets the background option on the binding itself.
        init();
        setListeners();
    }

    /**
     * Muestra las opciones de configuracion guardadas en el dispositivo.
     */
    public void init() {
        // Countdowns are stored as ints and shown as text. Confirm parses the trimmed text back
        // with Integer.valueOf.
        binding.activityConfigurationTietTakeCountdown.setText(String.valueOf(SharedPreferencesUtils.getInt(R.string.configuration_preferences_key, R.string.configuration_countdown_take_preference, Constants.DEFAULT_TAKE_COUNTDOWN)));
        binding.activityConfigurationTietStartCountdown.setText(String.valueOf(SharedPreferencesUtils.getInt(R.string.configuration_preferences_key, R.string.configuration_countdown_start_preference, Constants.DEFAULT_START_COUNTDOWN)));
        binding.activityConfigurationTietNameEvent.setText(SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_event_name_preference, "Demo"));
        // The switch is on for any stored value other than "foto". For example, a stored "gif"
        // checks it, and a missing value falls back to "foto" and leaves it off. Confirm writes
        // back "gif" or "foto".
        binding.activityConfigurationSwFotogif.setChecked(!SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_fotogif_preference, "foto").equals("foto"));
        ((RadioButton) binding.activityConfigurationRgStartBackground.getChildAt(SharedPreferencesUtils.getInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, Constants.DEFAULT_START_BACKGROUND))).setChecked(true);
        // Set explicitly because the checked-change listener is not attached yet when the radio
        // button above is checked.
        binding.setBackgroundOption(SharedPreferencesUtils.getInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, Constants.DEFAULT_START_BACKGROUND));

        //Plantillas
        templates = StorageUtils.getTemplates();
        // Bitmaps are built in the same order as the templates so their indexes match.
        bitmaps = new ArrayList<>();
        for (Template t : templates) {
            bitmaps.add(TemplateUtils.getBitmapTemplate(t));
        }
        newTemplates = new ArrayList<>();
        // The template list is hidden when there are no templates. onActivityResult repeats this
        // check after adding one.
        binding.activityConfigurationRvTemplates.setVisibility(templates.isEmpty() ? View.GONE : View.VISIBLE);
        binding.activityConfigurationRvTemplates.setHasFixedSize(true);
        binding.activityConfigurationRvTemplates.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the same lists, so later additions appear after notifyDataSetChanged.
        // Confirm also asks it for the templates the user removed (getRemoved).
        adapterTemplates = new RecyclerViewTemplateConfigurationAdapter(bitmaps, templates);
        binding.activityConfigurationRvTemplates.setAdapter(adapterTemplates);

        //Preguntas
        questions = StorageUtils.getQuestions();
        binding.activityConfigurationRvQuestions.setHasFixedSize(true);
        binding.activityConfigurationRvQuestions.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the questions list and returns it through getQuestions when confirm
        // saves.
        adapterQuestions = new RecyclerViewQuestionAdapter(questions);
        binding.activityConfigurationRvQuestions.setAdapter(adapterQuestions);

        //Redes sociales
        binding.activityConfigurationSwQr.setChecked(SharedPreferencesUtils.getBoolean(R.string.configuration_preferences_key, R.string.configuration_social_media_qr_preference, true));
        binding.activityConfigurationSwFacebook.setChecked(SharedPreferencesUtils.getBoolean(R.string.configuration_preferences_key, R.string.configuration_social_media_facebook_preference, true));
        binding.activityConfigurationSwTwitter.setChecked(SharedPreferencesUtils.getBoolean(R.string.configuration_preferences_key, R.string.configuration_social_media_twitter_preference, true));
        binding.activityConfigurationSwInstagram.setChecked(SharedPreferencesUtils.getBoolean(R.string.configuration_preferences_key, R.string.configuration_social_media_instagram_preference, true));
        binding.activityConfigurationTietSocialMediaMessage.setText(SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_social_media_message_preference, "Echa un vistazo a estas fotografías"));

        //Email
        binding.activityConfigurationSwEmail.setChecked(SharedPreferencesUtils.getBoolean(R.string.configuration_preferences_key, R.string.configuration_email_preference, true));
        binding.activityConfigurationSwEmailSmtp.setChecked(SharedPreferencesUtils.getBoolean(R.string.configuration_preferences_key, R.string.configuration_email_smtp_preference, true));
        binding.activityConfigurationTietEmailAddressSmtp.setText(SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_email_address_smtp_preference, "sender@mail.example"));
        binding.activityConfigurationTietEmailSubject.setText(SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_email_subject_preference, "Echa un vistazo a estas fotografías"));
        binding.activityConfigurationTietEmailMessage.setText(SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_email_message_preference, "Echa un vistazo a estas fotografías"));

        //Politica de protección de datos
        binding.activityConfigurationTietPolicyMessage.setText(SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_policy_message_preference, "Mensaje por defecto de política de protección de datos"));

        //Impresora
        binding.activityConfigurationSwPrinter.setChecked(SharedPreferencesUtils.getBoolean(R.string.configuration_preferences_key, R.string.configuration_printer_enabled_preference, true));
    }

    /**
     * Establecemos los listeners
     */
    public void setListeners() {
        //Escuchamos los cambios del grupo de fondo inicio seleccionado
        binding.activityConfigurationRgStartBackground.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Maps the checked radio id to the same 0–3 option numbers stored in preferences.
                // Any other id leaves the current option unchanged.
                switch (checkedId) {
                    case R.id.activity_configuration_rb_start_background_camera:
                        binding.setBackgroundOption(0);
                        break;
                    case R.id.activity_configuration_rb_start_background_gallery:
                        binding.setBackgroundOption(1);
                        break;
                    case R.id.activity_configuration_rb_start_background_color:
                        binding.setBackgroundOption(2);
                        break;
                    case R.id.activity_configuration_rb_start_background_camaraplantilla:
                        binding.setBackgroundOption(3);
                        break;
                }
                // Applies the new option to the layout immediately, instead of waiting for the
                // next frame.
                binding.executePendingBindings();
            }
        });

        //Pedimos abrir la galeria si se ha seleccionado la opción de galeria
        binding.activityConfigurationButGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_PICK limited to image MIME types. The chosen URI comes back in
                // onActivityResult under REQUEST_CODE_GALLERY.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
            }
        });

        //Pedimos abrir el selector de color si se ha seleccionado la opción de color
        binding.activityConfigurationButColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog starts from the stored colour. The selected colour is saved as soon
                // as it is chosen, so it persists even if the user later leaves without
                // confirming.
                ChromaDialog.Builder chromaDialogBuilder = new ChromaDialog.Builder()
                        .initialColor(SharedPreferencesUtils.getInt(R.string.configuration_preferences_key, R.string.configuration_start_background_color_preference, Constants.DEFAULT_START_BACKGROUND_COLOR))
                        .colorMode(ColorMode.RGB)
                        .onColorSelected(new ColorSelectListener() {
                            @Override
                            public void onColorSelected(int color) {
                                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_color_preference, color);
                            }
                        });
                // The fragment is tagged with this class's simple name, the same tag used for the
                // question dialog.
                chromaDialogBuilder.create().show(getSupportFragmentManager(), ConfigurationActivity.class.getSimpleName());
            }
        });

        //Pedimos abrir la actividad de crear plantillas para mostrar la vista de creación de plantillas
        binding.activityConfigurationButAddTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TemplateActivity returns its template in the TEMPLATE_EXTRA extra, read under
                // REQUEST_CODE_CREATE_TEMPLATE.
                Intent intent = new Intent(ConfigurationActivity.this, TemplateActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CREATE_TEMPLATE);
            }
        });

        //Pedimos abrir el dialogo para meter una nueva pregunta
        binding.activityConfigurationButAddQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entered question comes back through onQuestionAdded, since this activity
                // implements OnQuestionListener.
                AddQuestionDialog dialog = new AddQuestionDialog();
                dialog.show(getSupportFragmentManager(), ConfigurationActivity.class.getSimpleName());
            }
        });

        //Pedimos guardar la nueva contraseña de la aplicación cliente
        binding.activityConfigurationButPasswordClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The client password is saved as soon as the field is non-empty, independent of
                // confirm. Unlike the confirm fields it is not trimmed. The field is cleared
                // afterwards so the value does not stay visible.
                if (!binding.activityConfigurationTietPasswordClient.getText().toString().isEmpty()) {
                    SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_password_client_preference, binding.activityConfigurationTietPasswordClient.getText().toString());
                    Toast.makeText(ConfigurationActivity.this, R.string.activity_configuration_message_password, Toast.LENGTH_LONG).show();
                    binding.activityConfigurationTietPasswordClient.getText().clear();
                } else {
                    binding.activityConfigurationTietPasswordClient.setError(getString(R.string.activity_configuration_error_field));
                    binding.activityConfigurationTietPasswordClient.requestFocus();
                }
            }
        });

        //Pedimos cambiar la contraseña de acceso al panel técnico
        binding.activityConfigurationButPasswordTechnician.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The previous-password field must equal the stored technician password, and "" is
                // compared when none has been stored. On first use, therefore, an empty previous
                // field matches, and only the new password must be non-empty.
                if (binding.activityConfigurationTietPasswordTechnicianPrevious.getText().toString().equals(SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_password_technician_preference, ""))) {
                    if (!binding.activityConfigurationTietPasswordTechnicianNew.getText().toString().isEmpty()) {
                        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_password_technician_preference, binding.activityConfigurationTietPasswordTechnicianNew.getText().toString());
                        Toast.makeText(ConfigurationActivity.this, R.string.activity_configuration_message_password, Toast.LENGTH_LONG).show();
                        binding.activityConfigurationTietPasswordTechnicianPrevious.getText().clear();
                        binding.activityConfigurationTietPasswordTechnicianNew.getText().clear();
                    } else {
                        binding.activityConfigurationTietPasswordTechnicianNew.setError(getString(R.string.activity_configuration_error_field));
                        binding.activityConfigurationTietPasswordTechnicianNew.requestFocus();
                    }
                } else {
                    // A wrong previous password shows its own error and moves focus there; the new
                    // field is not checked at all in this case.
                    binding.activityConfigurationTietPasswordTechnicianPrevious.setError(getString(R.string.activity_configuration_error_password_technician));
                    binding.activityConfigurationTietPasswordTechnicianPrevious.requestFocus();
                }
            }
        });

        //Pedimos guardar la configuración
        binding.activityConfigurationButConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is written unless every check in valid() passes; on failure the errors
                // set by valid() stay on the fields.
                if (valid()) {
                    // valid() has already ensured both countdown fields are non-empty after
                    // trimming.
                    SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_countdown_take_preference, Integer.valueOf(binding.activityConfigurationTietTakeCountdown.getText().toString().trim()));
                    SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_countdown_start_preference, Integer.valueOf(binding.activityConfigurationTietStartCountdown.getText().toString().trim()));
                    SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_event_name_preference, binding.activityConfigurationTietNameEvent.getText().toString().trim());
                    SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_fotogif_preference, binding.activityConfigurationSwFotogif.isChecked() ? "gif" : "foto");
                    // Converts the radio state back to the 0–3 numbering. When none of the first
                    // three is checked, 3 (camera with template) is stored.
                    if (binding.activityConfigurationRbStartBackgroundCamera.isChecked()) {
                        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, 0);
                    } else if (binding.activityConfigurationRbStartBackgroundGallery.isChecked()) {
                        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, 1);
                    } else if (binding.activityConfigurationRbStartBackgroundColor.isChecked()) {
                        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, 2);
                    } else {
                        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, 3);
                    }
                    // Order matters here. Removed templates are first deleted from storage, then
                    // subtracted from newTemplates, so a template created and removed during the
                    // same visit is not saved. removeAll matches elements with Template.equals.
                    StorageUtils.removeTemplates(adapterTemplates.getRemoved());
                    newTemplates.removeAll(adapterTemplates.getRemoved());
                    // The questions are saved from the adapter's list, which includes those added
                    // through onQuestionAdded.
                    StorageUtils.saveQuestions(adapterQuestions.getQuestions());
                    for (Template t : newTemplates) {
                        StorageUtils.saveTemplate(t);
                    }

                    //Preferencias compartir en redes sociales
                    SharedPreferencesUtils.saveBoolean(R.string.configuration_preferences_key, R.string.configuration_social_media_qr_preference, binding.activityConfigurationSwQr.isChecked());
                    SharedPreferencesUtils.saveBoolean(R.string.configuration_preferences_key, R.string.configuration_social_media_facebook_preference, binding.activityConfigurationSwFacebook.isChecked());
                    SharedPreferencesUtils.saveBoolean(R.string.configuration_preferences_key, R.string.configuration_social_media_twitter_preference, binding.activityConfigurationSwTwitter.isChecked());
                    SharedPreferencesUtils.saveBoolean(R.string.configuration_preferences_key, R.string.configuration_social_media_instagram_preference, binding.activityConfigurationSwInstagram.isChecked());
                    SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_social_media_message_preference, binding.activityConfigurationTietSocialMediaMessage.getText().toString().trim());

                    //Preferencias compartir por email
                    SharedPreferencesUtils.saveBoolean(R.string.configuration_preferences_key, R.string.configuration_email_preference, binding.activityConfigurationSwEmail.isChecked());
                    SharedPreferencesUtils.saveBoolean(R.string.configuration_preferences_key, R.string.configuration_email_smtp_preference, binding.activityConfigurationSwEmailSmtp.isChecked());
                    SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_email_address_smtp_preference, binding.activityConfigurationTietEmailAddressSmtp.getText().toString().trim());
                    // The SMTP password is only overwritten when its field is non-empty, so
                    // leaving it blank keeps the stored one. init never loads it into the field.
                    if (!binding.activityConfigurationTietEmailPasswordSmtp.getText().toString().trim().isEmpty()) {
                        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_password_smtp_preference, binding.activityConfigurationTietEmailPasswordSmtp.getText().toString().trim());
                    }
                    SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_email_subject_preference, binding.activityConfigurationTietEmailSubject.getText().toString().trim());
                    SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_email_message_preference, binding.activityConfigurationTietEmailMessage.getText().toString().trim());

                    //Preferencias imprimir
                    SharedPreferencesUtils.saveBoolean(R.string.configuration_preferences_key, R.string.configuration_printer_enabled_preference, binding.activityConfigurationSwPrinter.isChecked());

                    //Preferencias politica de privacidad
                    SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_policy_message_preference, binding.activityConfigurationTietPolicyMessage.getText().toString().trim());

                    // Reports RESULT_OK to the caller, so it can tell that the configuration was
                    // saved rather than abandoned.
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * @return True si los campos cumplen las condiciones esperadas
     */
    public boolean valid() {
        // All checks run without returning early, so every failing field gets its error. Each one
        // also calls requestFocus, so focus ends on the last failing field. For example, an empty
        // event name and an empty subject leave focus on the subject.
        boolean valid = true;
        if (binding.activityConfigurationTietTakeCountdown.getText().toString().trim().isEmpty()) {
            binding.activityConfigurationTietTakeCountdown.setError(getString(R.string.activity_configuration_error_field));
            binding.activityConfigurationTietTakeCountdown.requestFocus();
            valid = false;
        }
        if (binding.activityConfigurationTietStartCountdown.getText().toString().trim().isEmpty()) {
            binding.activityConfigurationTietStartCountdown.setError(getString(R.string.activity_configuration_error_field));
            binding.activityConfigurationTietStartCountdown.requestFocus();
            valid = false;
        }
        if (binding.activityConfigurationTietNameEvent.getText().toString().trim().isEmpty()) {
            binding.activityConfigurationTietNameEvent.setError(getString(R.string.activity_configuration_error_field));
            binding.activityConfigurationTietNameEvent.requestFocus();
            valid = false;
        }

        // The trimmed address feeds two checks. It may be empty only when the SMTP switch is off,
        // and any non-empty value must match Patterns.EMAIL_ADDRESS, whatever the switch state.
        String email = binding.activityConfigurationTietEmailAddressSmtp.getText().toString().trim();
        if (binding.activityConfigurationSwEmailSmtp.isChecked() && email.isEmpty()) {
            binding.activityConfigurationTietEmailAddressSmtp.setError(getString(R.string.activity_configuration_error_address_smtp_empty));
            binding.activityConfigurationTietEmailAddressSmtp.requestFocus();
            valid = false;
        }

        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.activityConfigurationTietEmailAddressSmtp.setError(getString(R.string.activity_configuration_error_smtp_invalid));
            binding.activityConfigurationTietEmailAddressSmtp.requestFocus();
            valid = false;
        }

        // The gallery option needs a stored background path. That path is written only when
        // onActivityResult saves a picked image, so null here means no image was ever picked.
        if (binding.activityConfigurationRbStartBackgroundGallery.isChecked() && SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_start_background_path_preference, null) == null) {
            Toast.makeText(this, "2131689511 fondo de pantalla inicial", Toast.LENGTH_LONG).show();
            valid = false;
        }

        if (binding.activityConfigurationRbStartBackgroundCamaraplantilla.isChecked() && SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_start_background_path_preference, "Demo") == null) {
            Toast.makeText(this, "2131689511 mascara de pantalla inicio i captura de fotos", Toast.LENGTH_LONG).show();
            valid = false;
        }

        // The email subject is required even when sharing by email is switched off.
        if (binding.activityConfigurationTietEmailSubject.getText().toString().trim().isEmpty()) {
            binding.activityConfigurationTietEmailSubject.setError(getString(R.string.activity_configuration_error_field));
            binding.activityConfigurationTietEmailSubject.requestFocus();
            valid = false;
        }

        return valid;
    }

    //Añade la pregunta recibida del dialogo de añadir pregunta
    @Override
    public void onQuestionAdded(String question) {
        // Only the in-memory list changes here; storage is updated when the configuration is
        // confirmed.
        questions.add(question);
        adapterQuestions.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the request code given to startActivityForResult. Results for other codes
        // are ignored.
        switch (requestCode) {
            //Captura el resultado de la galeria en busca de la imagen seleccionada
            case REQUEST_CODE_GALLERY:
                try {
                    // Only a successful pick with a URI is handled. The image is decoded in full,
                    // saved as PNG under "backgrounds", and the returned path is stored at once as
                    // the start-background path. That stored path is what valid() checks for the
                    // gallery option.
                    if (resultCode == RESULT_OK && null != data.getData()) {
                        Uri selectedImage = data.getData();
                        InputStream imageStream = getContentResolver().openInputStream(selectedImage);
                        Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                        imageStream.close();
                        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_start_background_path_preference, StorageUtils.saveOriginalBitmap(bitmap, "backgrounds", Bitmap.CompressFormat.PNG));
                    }
                } catch (IOException e) {
                    // A failed read is only printed, so the previously stored background path, if
                    // any, stays in place.
                    e.printStackTrace();
                }
                break;

            //Recogemos la plantilla guardada
            case REQUEST_CODE_CREATE_TEMPLATE:
                // A created template goes into three lists: newTemplates so that confirm saves it,
                // and templates and bitmaps, at the same index, so that the adapter shows it.
                if (resultCode == RESULT_OK && data != null && data.hasExtra(TemplateActivity.TEMPLATE_EXTRA)) {
                    Template template = data.getParcelableExtra(TemplateActivity.TEMPLATE_EXTRA);
                    newTemplates.add(template);
                    templates.add(template);
                    bitmaps.add(TemplateUtils.getBitmapTemplate(template));
                    adapterTemplates.notifyDataSetChanged();
                    // Recomputed because the list may have been hidden while it was empty.
                    binding.activityConfigurationRvTemplates.setVisibility(templates.isEmpty() ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        // Pressing up simply closes the screen, and returning null means no parent activity is
        // launched. Because no result is set, the caller receives the default RESULT_CANCELED, and
        // any unconfirmed form edits are dropped.
        finish();
        return null;
    }
}
