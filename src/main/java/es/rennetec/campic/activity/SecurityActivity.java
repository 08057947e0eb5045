/*
 * Checks a host and event pair against the server and stores the result in shared preferences
 * before returning to the caller. onCreate fills the fields from saved preferences and wires the
 * buttons. Continue, after email checks that depend on the request code extra, and Disconnect both
 * call consultar_evento, which sends a Volley GET whose reply reaches onResponse or
 * onErrorResponse. A matching event saves the returned name, the template flag and the typed
 * credentials, sets RESULT_OK and closes. When the flag is 1, plantillas first queues two template
 * image downloads whose callbacks rewrite the template preferences later, on the one shared
 * request queue.
 */
package es.rennetec.campic.activity;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.JsonRequest;
import com.android.volley.toolbox.Volley;

import es.rennetec.campic.Application;
import es.rennetec.campic.R;
import es.rennetec.campic.databinding.ActivitySecurityBinding;
import es.rennetec.campic.util.Constants;
import es.rennetec.campic.util.SharedPreferencesUtils;
import es.rennetec.campic.util.StorageUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Volley listener, so every event query started by consultar_evento ends in
 * onResponse or onErrorResponse of this instance.
 */
public class SecurityActivity extends AppCompatActivity implements Response.Listener<JSONObject>, Response.ErrorListener {
    /**
     * The caller puts one of these values under REQUEST_CODE_EXTRA to choose what Continue does. A
     * missing extra reads as 0, which matches neither, so Continue then does nothing.
     */
    public static final int REQUEST_CODE_CONFIGURATION=1;
    public static final int REQUEST_CODE_EXIT=2;
    public static final String REQUEST_CODE_EXTRA="REQUEST_CODE_EXTRA";

     /**
      * Created in onCreate and used for the event query and both template downloads, so it must
      * exist before consultar_evento or plantillas run.
      */
     RequestQueue rq;
    JsonRequest jrq;
    private ActivitySecurityBinding binding;
    /**
     * Holds only the latest template request. plantillas reassigns it after the first request is
     * already queued, which does not cancel that one.
     */
    ImageRequest irq;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_security);
        rq = Volley.newRequestQueue(Application.getContext());

        // The host and event fields default to "Demo", and both email fields load the same saved
        // address, so an unchanged address passes the match check on Continue.
        binding.activitySecurityTietAnfitrion.setText(SharedPreferencesUtils.getString(
                R.string.configuration_preferences_key, R.string.configuration_usuario_name_preference,
                "Demo"));
        binding.activitySecurityTietPassword.setText(SharedPreferencesUtils.getString(
                R.string.configuration_preferences_key, R.string.configuration_event_name_preference,
                "Demo" ));
        binding.activitySecurityEtMail.setText(SharedPreferencesUtils.getString(
                R.string.configuration_preferences_key, R.string.configuration_correo_name_preference,
                ""));
        binding.activitySecurityEtMail2.setText(SharedPreferencesUtils.getString(
                R.string.configuration_preferences_key, R.string.configuration_correo_name_preference,
                ""));


        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Runs both when the field gains focus and when it loses it, so an empty or malformed
        // address is flagged as soon as the field is entered, not only when it is left.
        binding.activitySecurityEtMail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v,boolean hasFocus) {
                CharSequence mimail = binding.activitySecurityEtMail.getText().toString();
                if (!esEmailValido(mimail)) {
                    binding.activitySecurityEtMail.setError(getString(R.string.activity_security_error_mail));
                }
            }
        });
        // Disconnect overwrites the fields with the "Demo" pair and queries it, so a successful
        // reply stores "Demo" as the current host and event.
        binding.activitySecurityButDesconectar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.activitySecurityTietAnfitrion.setText("Demo");
                binding.activitySecurityTietPassword.setText("Demo");
                consultar_evento();
            }
        });
        // Leaving sets RESULT_CANCELED and closes without touching any preference.
        binding.activitySecurityButSalir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        binding.activitySecurityButContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit case queries at once. The configuration case first requires both email
                // fields to hold identical text that is a valid address, and it saves that address
                // before the query, so the email stays stored even if the server later rejects the
                // event.
                switch (getIntent().getIntExtra(REQUEST_CODE_EXTRA, 0)) {
                    case REQUEST_CODE_EXIT:
                        consultar_evento();
                        break;
                    case REQUEST_CODE_CONFIGURATION:
                        if(binding.activitySecurityEtMail.getText().toString().equals(
                                binding.activitySecurityEtMail2.getText().toString())) {
                            CharSequence mimail = binding.activitySecurityEtMail.getText().toString();
                            if (esEmailValido(mimail)) {
                                SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_correo_name_preference,
                                        binding.activitySecurityEtMail.getText().toString());
                                consultar_evento();
                            }else {
                                Toast.makeText(SecurityActivity.this,"No es un correo valido.",Toast.LENGTH_SHORT).show();
                            }

                        }else {
                            binding.activitySecurityEtMail2.setError(getString(R.string.activity_security_error_mail));
                            Toast.makeText(SecurityActivity.this,"Correos no coinciden.",Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        });
    }


    public static final boolean esEmailValido(CharSequence email)
    {
        if(email == null)
        {
            return false;
        }
        else
        {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }
    /**
     * Builds the query from the saved server URL, or the default, plus ConectarEvento.php. With
     * host "ana" and event "boda" it requests ...ConectarEvento.php?anfitrion=ana&evento=boda.
     * Uri.encode escapes characters such as & so a value cannot add parameters. The text is sent
     * untrimmed, but onResponse saves it trimmed.
     */
    void consultar_evento() {
        String url = SharedPreferencesUtils.getString(R.string.configuration_preferences_key,
                R.string.configuration_server_url_preference, Constants.DEFAULT_SERVER_URL).concat("ConectarEvento.php");
        url += "?anfitrion="+Uri.encode(binding.activitySecurityTietAnfitrion.getText().toString())+
                "&evento="+Uri.encode(binding.activitySecurityTietPassword.getText().toString());
        // Passing this as both listeners routes the parsed reply to onResponse, and any network,
        // HTTP or JSON parse failure to onErrorResponse.
        jrq = new JsonObjectRequest(Request.Method.GET, url, null, this, this);

        rq.add(jrq);

    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // Nothing is saved here. The field error and the focus change invite a new attempt.
        Toast.makeText(Application.getContext(),"!!!!!!!!!!!DATOS erroneos " +error.toString(), Toast.LENGTH_SHORT).show();
        binding.activitySecurityTietPassword.setError(getString(R.string.activity_security_error_password));
        binding.activitySecurityTietAnfitrion.requestFocus();

    }

    @Override
    public void onResponse(JSONObject response) {
        // Only the first element of "datos" is used. A reply without that array, or with an empty
        // one, throws JSONException, so nothing is saved and the activity stays open.
        try {
            JSONArray json=response.getJSONArray("datos");
            JSONObject jsonObject=json.getJSONObject(0);

            if(jsonObject != null){
                // Fields are read and saved one at a time. A missing "Plantilla" throws after
                // "Nombre" is already stored, and a missing "Usuario" throws after the credentials
                // and background value are stored.
                String nombre=jsonObject.getString("Nombre");
                Toast.makeText(Application.getContext(),"Se encontró el usuario "+nombre, Toast.LENGTH_SHORT).show();
                SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_anfitrion_name_preference,
                        jsonObject.getString("Nombre"));


                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_plantillas,
                        jsonObject.getInt("Plantilla"));

                SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_usuario_name_preference,
                        binding.activitySecurityTietAnfitrion.getText().toString().trim());
                SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_event_name_preference,
                        binding.activitySecurityTietPassword.getText().toString().trim());
                // The background value is reset to 0 and then set to 3 only for template flag 1.
                // Later template callbacks may change it again.
                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference,
                        0);
                // Only flag 1 starts downloads. They are only queued here, so setResult and finish
                // below run before their callbacks.
                if (jsonObject.getInt("Plantilla")==1) {
                    SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference,
                            3);

                    plantillas(jsonObject.getString("Usuario"),jsonObject.getString("NombreEvento"));
                }else{
                    SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference,
                            0);
                }
            }

            setResult(RESULT_OK);
            finish();
        }catch (JSONException e) {
            // Se saltara a la excepción en caso de error con el nombre del campo o el tipo de dato
            e.printStackTrace();
            // The failure toast reports the template flag still stored from an earlier successful
            // query, which reads as false when none was ever saved.
            String tienePlantilla= "Falso";
            if (SharedPreferencesUtils.getInt(R.string.configuration_preferences_key,
                    R.string.configuration_plantillas,0) == 1) {
                tienePlantilla="VERDADERO";
            }
            Toast.makeText(Application.getContext(),"no se Se encontró el usuario "+ tienePlantilla , Toast.LENGTH_SHORT).show();

        }

    }
    /**
     * Queues a horizontal and a vertical template download from Eventos/<usuario>/<evento>/ under
     * the server URL. Each success saves the bitmap as PNG in the Templates storage folder, stores
     * the value StorageUtils returns under its own preference, and sets the template flag to 1 and
     * the background to 3. Each failure sets both to 0. The two requests finish independently, so
     * the callback that arrives last decides the final flag and background values.
     */
    public void plantillas( String usuario, String evento) {


        final ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Cargando Imagen");
        pDialog.setCancelable(true);
        pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pDialog.show();
        String cadena=SharedPreferencesUtils.getString(R.string.configuration_preferences_key,
                R.string.configuration_server_url_preference, Constants.DEFAULT_SERVER_URL).concat("Eventos/");
        // usuario and evento are encoded as path segments. "ana" and "boda" give
        // ".../Eventos/ana/boda/plantillaH.png", and "Mi Evento" is sent as "Mi%20Evento".
        String plantilla=cadena.concat(Uri.encode(usuario)).concat("/").concat(Uri.encode(evento)).concat("/").concat("plantillaH.png");
        // Width and height limits of 0 make Volley decode the image at full size, without scaling.
        irq = new ImageRequest(plantilla, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {

                SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_plantillaH,
                        StorageUtils.saveOriginalBitmap(response, "Templates",
                                Bitmap.CompressFormat.PNG));
                Toast.makeText(SecurityActivity.this, "Descargada plantilla Horizontal", Toast.LENGTH_SHORT).show();
                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_plantillas,
                        1);
                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference,
                        3);

            }
        }, 0, 0, ImageView.ScaleType.CENTER, Constants.BITMAP_CONFIG, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SecurityActivity.this, "Error de Descargas Horizontal", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_plantillas,
                        0);
                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference,
                        0);
            }
        });
        rq.add(irq);

         // Same folder with plantillaV.png, because cadena, usuario and evento are unchanged from
         // the first request.
         plantilla=cadena.concat(Uri.encode(usuario)).concat("/").concat(Uri.encode(evento)).concat("/").concat("plantillaV.png");
        irq = new ImageRequest(plantilla, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {

                SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_plantillaV,
                        StorageUtils.saveOriginalBitmap(response, "Templates",
                                Bitmap.CompressFormat.PNG));
                Toast.makeText(SecurityActivity.this, "Descargada plantilla Vertical", Toast.LENGTH_SHORT).show();
                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_plantillas,
                        1);
                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference,
                        3);
            }
        }, 0, 0, ImageView.ScaleType.CENTER, Constants.BITMAP_CONFIG, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SecurityActivity.this, "Error de Descargas Vertical", Toast.LENGTH_SHORT).show();
                error.printStackTrace();
                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_plantillas,
                        0);
                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference,
                        0);
            }
        });
        rq.add(irq);

        pDialog.dismiss();
    }
}
