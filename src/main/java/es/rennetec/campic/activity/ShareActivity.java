/*
 * Shows one image and, when the user confirms, uploads it to the server with the host, event and
 * email saved in preferences. The image comes from a file path in PATH_EXTRA_JPEG or, when that
 * extra is absent, from the system image picker. onActivityResult turns the picker's reply into a
 * file path through two MediaStore lookups. The OK button hands the file to Mandar and closes the
 * screen at once, so upload results are reported only by toasts from the upload delegate.
 */
package es.rennetec.campic.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import es.rennetec.campic.R;
import es.rennetec.campic.databinding.ActivityShareBinding;
import es.rennetec.campic.util.Constants;
import es.rennetec.campic.util.SharedPreferencesUtils;
import es.rennetec.campic.util.StorageUtils;
import es.rennetec.campic.util.ViewUtils;

import java.io.File;
import java.util.UUID;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadStatusDelegate;

public class ShareActivity extends AppCompatActivity {
    private ActivityShareBinding binding;
    private Uri uri;
    private File file;
    private String path;
    public static final String PATH_EXTRA_JPEG = "PATH_EXTRA_JPEG";
    protected static final String URI_EXTRA_GALERIA="URI_GALERIA";
    /**
     * Read once when the activity instance is created, so a server URL changed later applies only
     * to new instances.
     */
    public final String URL_SUBIRPICTURE = SharedPreferencesUtils.getString(R.string.configuration_preferences_key,
            R.string.configuration_server_url_preference, Constants.DEFAULT_SERVER_URL).concat("SubirMisFotos.php");
    public final String URL_BAJARPICTURE = "https://www.photobooth.example/prueba/";
    /**
     * Request code that lets onActivityResult recognise the picker's reply.
     */
    private static final int COD_SELECCIONA=10;

    @Override
    protected void onCreate(Bundle bundle){
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share);
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
       }
        ViewUtils.fullScreen(this);
        // The file field is set only once a path is known. With the picker, it stays null until
        // onActivityResult finds a path.
        path= getIntent().getStringExtra(PATH_EXTRA_JPEG);
        if (path!= null){
            file=new File(path);
            Bitmap bitmap=StorageUtils.getBitmap(path);
            binding.activityShareIvResult.setImageBitmap(bitmap);}
        else {
            tomarGaleria();
        }
        binding.activityShareIbOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upload runs in the upload service, so finishing right after queuing it does
                // not stop it. If file is still null, Mandar fails inside its try block and only
                // shows an error toast.
                Mandar(file);
                ShareActivity.this.finish();
            }
        });
        binding.activityShareIbCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareActivity.this.finish();
            }
        });
    }

    /**
     * Opens the system picker for images. The chosen item comes back to onActivityResult under
     * COD_SELECCIONA.
     */
    public void tomarGaleria(){

        Intent intent=new Intent(Intent.ACTION_PICK);
        intent.setType("image/");
        startActivityForResult(intent,COD_SELECCIONA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode==COD_SELECCIONA){
            if (resultCode==RESULT_OK){
                uri=data.getData();
                binding.activityShareIvResult.setImageURI(uri);
                try
                {
                    // The plain content query is tried first. Any RuntimeException from it
                    // switches to the document-id lookup in getRealPathFromURI_API19.
                    path= getRealPathFromURI(this,data.getData());
                }
                catch (RuntimeException ee){
                    path =getRealPathFromURI_API19(this, data.getData());
                }

            }
            // The picker may be cancelled before any path is known
            if (path != null) {
                file=new File(path);
            }
        }
    }

    /**
     * Sends the file as the "picture" part with its name, plus the host, event and email from
     * preferences. The host and event default to the same "Demo" pair SecurityActivity uses. A
     * fresh random UUID names each upload, and up to 2 retries are allowed. Any exception while
     * building or starting the request, such as a null file, is caught and shown as a toast.
     */
    public void Mandar(File fileQr){
        try {
            String event = SharedPreferencesUtils.getString(
                    R.string.configuration_preferences_key, R.string.configuration_event_name_preference,"Demo");

            String anfitrion = SharedPreferencesUtils.getString(
                    R.string.configuration_preferences_key, R.string.configuration_usuario_name_preference, "Demo");
            String correo= SharedPreferencesUtils.getString(
                    R.string.configuration_preferences_key, R.string.configuration_correo_name_preference,"info@photobooth.example");

            String uploadId = UUID.randomUUID().toString();

            new MultipartUploadRequest(getBaseContext(), uploadId, URL_SUBIRPICTURE)
                    .addFileToUpload(fileQr.getPath(), "picture")
                    .addParameter("filename", fileQr.getName())
                    .addParameter("anfitrion", anfitrion)
                    .addParameter("evento", event)
                    .addParameter("mail", correo)
                    .setMaxRetries(2)
                    .setDelegate(new UploadStatusDelegate() {
                        @Override
                        public void onProgress(UploadInfo uploadInfo) {
                        }

                        @Override
                        public void onError(UploadInfo uploadInfo, Exception exception) {
                            Toast.makeText(getApplicationContext(), "IError en la subida."+exception, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCompleted(UploadInfo uploadInfo, ServerResponse serverResponse) {
                            Toast.makeText(getApplicationContext(), "Imagen subida exitosamente.", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCancelled(UploadInfo uploadInfo) {
                            Toast.makeText(getApplicationContext(), "Imagen Cancelada.", Toast.LENGTH_SHORT).show();
                        }
                    }).startUpload();

        } catch (Exception exc) {
            System.out.println( exc.getMessage()+" "+ exc.getLocalizedMessage());
            Toast.makeText(getApplicationContext(), "IError en la subida."+exc.getMessage()+" "+exc.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Up navigation just closes this screen. Returning null means no parent activity is started.
     */
    @Override
    public Intent getSupportParentActivityIntent() {
        finish();
        return null;
    }

    /**
     * Queries the URI with all columns and reads the image data column of the first row. A
     * provider that returns no cursor gives the URI's own path instead.
     */
    public static String getRealPathFromURI(Context context, Uri contentURI) {
        String filePath;
        Cursor cursor = context.getContentResolver()
                .query(contentURI, null, null, null, null);
        if (cursor == null) {
            filePath = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            filePath = cursor.getString(idx);
        }
        if (cursor != null) {
            cursor.close();
        }
        Log.e("GGGG CCC ",filePath);
        return filePath;
    }
    /**
     * Resolves a document URI through its id. A document id such as "image:42" gives "42", which
     * is matched against the _ID of the external MediaStore images. Returns an empty string when
     * no row matches.
     */
    @SuppressLint("NewApi")
    public static String getRealPathFromURI_API19(Context context, Uri uri) {
        String filePath = "";
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column = { MediaStore.Images.Media.DATA };

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{ id }, null);

        // Stays 0 when the query returned no cursor. It is then unused, because the row read below
        // needs a cursor.
        int columnIndex = 0;

        if (cursor != null) {
            columnIndex = cursor.getColumnIndex(column[0]);
        }

        if (cursor != null && cursor.moveToFirst()) {

            filePath = cursor.getString(columnIndex);
        }

        if (cursor != null) {
            cursor.close();
        }
        Log.e("GGGGG FilePath",filePath);
        return filePath;
    }
}
