/*
 * Runs the main camera screen. It shows a live preview under a background chosen from preferences,
 * and it takes a picture when the start button is pressed. Each picture is composed with a mask in
 * demo mode, saved at a size set by orientation, and its path is handed to ShareActivity. Other
 * buttons do these things: send exit or configuration through SecurityActivity for a result, flip
 * the camera, open the web gallery, or open the share screen with no picture. The camera opens on
 * resume and closes on pause. Permissions are checked at creation and on each configuration
 * change, and a semaphore holds back the UI refresh after a configuration change until a permit is
 * available.
 */
package es.rennetec.campic.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Surface;
import android.view.View;

import com.google.android.cameraview.CameraView;

import es.rennetec.campic.R;
import es.rennetec.campic.adapter.RecyclerViewTemplateAdapter;
import es.rennetec.campic.databinding.ActivityStartBinding;
import es.rennetec.campic.model.Template;
import es.rennetec.campic.util.Constants;
import es.rennetec.campic.util.SharedPreferencesUtils;
import es.rennetec.campic.util.StorageUtils;
import es.rennetec.campic.util.TemplateUtils;
import es.rennetec.campic.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Semaphore;

public class StartActivity extends AppCompatActivity {

    /**
     * Generated view binding for the layout; every view access and the background option go
     * through it.
     */
    private ActivityStartBinding binding;
    /**
     * Filled together by getTemplates: bitmaps holds one bitmap per template, in the same order.
     */
    private ArrayList<Template> templates;
    private ArrayList<Bitmap> bitmaps;
    private RecyclerViewTemplateAdapter adapter;

    private final int COD_SELECCIONA = 10;
    private Uri uri;
    private String path;

    /**
     * Starts with no permits. A permit is released when permissions are found or granted, on each
     * configuration change that finds them, and once per picture taken; only the thread started in
     * onConfigurationChanged takes one, so a leftover permit lets it pass at once.
     */
    private Semaphore semaphore = new Semaphore(0);
    private ArrayList<String> paths;
    /**
     * Shutter sound played for each picture; released in onDestroy.
     */
    private MediaPlayer click;
    /** Holds the deferred camera start, so that onPause can drop it before it runs. */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_start);
        // The host name preference falls back to Demo when unset, so the label then reads
        // Conectado a Demo.
        binding.activityStartTvNombre.setText("Conectado a ".concat(SharedPreferencesUtils.getString(
                R.string.configuration_preferences_key, R.string.configuration_anfitrion_name_preference,
                "Demo")));
        binding.activityStartCameraView.getSupportedAspectRatios();
        paths = new ArrayList<>();
        templates = new ArrayList<>();
        bitmaps = new ArrayList<>();
        click = MediaPlayer.create(this, R.raw.camera_click1);

        String[] PERMISOS = new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Without both permissions a request is made with code 1 and its outcome arrives in
        // onRequestPermissionsResult; with them a permit is released at once.
        if (!hasPermissions(this, PERMISOS)) {
            ActivityCompat.requestPermissions(this, PERMISOS, 1);
        } else {
            semaphore.release();
        }

        setBackground();

        setListeners();

        // For each picture: play the shutter sound, hide the preview, then compose and save the
        // image off the UI thread.
        binding.activityStartCameraView.addCallback(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, final byte[] data) {
                click.start();
                binding.activityStartCameraView.setVisibility(View.INVISIBLE);
                
                // Decoding, drawing and saving run on a plain thread; the preview is set visible
                // again right after the thread starts, not when it finishes.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        int ancho;
                        int alto;

                        // Output size follows the screen orientation: portrait saves 1200 by 1800,
                        // landscape 1800 by 1200, and both are passed to saveBitmap with the
                        // camera facing and display rotation.
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            ancho = 1200;
                            alto = 1800;
                        } else {
                            ancho = 1800;
                            alto = 1200;
                        }

                        semaphore.release();
                        Bitmap picture = BitmapFactory.decodeByteArray(data, 0, data.length);
                        // The decoded JPEG is copied onto a fresh bitmap of the configured format
                        // so a mask can be drawn over it; the mask is drawn at the origin without
                        // scaling.
                        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Constants.BITMAP_CONFIG);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawBitmap(picture, 0, 0, null);

                        Bitmap mask = null;
                        int rotacion = getWindowManager().getDefaultDisplay().getRotation();

                        // Demo mode means the user name preference is Demo, which is also its
                        // default here, so an unset user counts as demo.
                        if (SharedPreferencesUtils.getString(R.string.configuration_preferences_key,
                                R.string.configuration_usuario_name_preference, "Demo").
                                equals("Demo")) {
                            // The mask comes from the app's resources, whatever the background
                            // view shows: mascara for rotation 0 or 180, mascarah otherwise.
                            mask = BitmapFactory.decodeResource(getResources(), R.drawable.mascara);

                            if (rotacion != Surface.ROTATION_0 && rotacion != Surface.ROTATION_180) {
                                mask = BitmapFactory.decodeResource(getResources(), R.drawable.mascarah);
                            }
                            canvas.drawBitmap(mask, 0, 0, null);
                        }
                        // The share screen is started from the worker thread, with the saved
                        // file's path as the JPEG extra.
                        Intent intent = new Intent(StartActivity.this, ShareActivity.class);
                        intent.putExtra(ShareActivity.PATH_EXTRA_JPEG, StorageUtils.saveBitmap(
                                bitmap, "data", ancho, alto,
                                binding.activityStartCameraView.getFacing(), rotacion));
                        startActivity(intent);
                    }
                }).start();
                binding.activityStartCameraView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setListeners() {
        binding.activityStartButExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit and configuration both go through SecurityActivity for a result, told apart
                // by the request code; only the configuration result is acted on in
                // onActivityResult.
                Intent intent = new Intent(StartActivity.this, SecurityActivity.class);
                intent.putExtra(SecurityActivity.REQUEST_CODE_EXTRA, SecurityActivity.REQUEST_CODE_EXIT);
                startActivityForResult(intent, SecurityActivity.REQUEST_CODE_EXIT);
            }
        });
        binding.activityStartButConfiguration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(StartActivity.this, SecurityActivity.class);
                intent.putExtra(SecurityActivity.REQUEST_CODE_EXTRA, SecurityActivity.REQUEST_CODE_CONFIGURATION);
                startActivityForResult(intent, SecurityActivity.REQUEST_CODE_CONFIGURATION);
            }
        });

        binding.activityStartButGira.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Front switches to back, and any facing other than front switches to front.
                binding.activityStartCameraView.setFacing(binding.activityStartCameraView.getFacing() == CameraView.FACING_FRONT ?
                        CameraView.FACING_BACK : CameraView.FACING_FRONT);
            }
        });

        binding.activityStartButWww.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The gallery address carries the user and event names as URL-encoded query
                // values, each defaulting to Demo, and is handed to whichever app views it.
                Uri myPage = Uri.parse("https://gallery.example/galeria.php?anfitrion=".concat(Uri.encode(SharedPreferencesUtils.
                        getString(R.string.configuration_preferences_key, R.string.configuration_usuario_name_preference,
                                "Demo")).concat("&evento=").concat(Uri.encode(SharedPreferencesUtils.getString(
                        R.string.configuration_preferences_key, R.string.configuration_event_name_preference,
                                "Demo")))));
                Intent myIntent = new Intent(Intent.ACTION_VIEW, myPage);
                startActivity(myIntent);
            }
        });

        binding.activityStartButGaleria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the share screen with a null path, so no new picture is passed.
                path = null;
                Intent intent = new Intent(StartActivity.this, ShareActivity.class);
                intent.putExtra(ShareActivity.PATH_EXTRA_JPEG, path);
                startActivity(intent);
            }
        });

        binding.activityStartButStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picture arrives in the camera callback registered in onCreate.
                binding.activityStartCameraView.takePicture();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful configuration result is handled. When both user and event names are
        // exactly Demo, templates are set to 0 and the background option to 3. An unset value
        // reads as empty here, so it does not match.
        if (requestCode == SecurityActivity.REQUEST_CODE_CONFIGURATION && resultCode == RESULT_OK) {
            if (SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_usuario_name_preference,
                    "").equals("Demo")
                    && SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_event_name_preference,
                    "").equals("Demo")) {
                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_plantillas, 0);
                SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference,
                        3);
            }
            // The label and background are refreshed because configuration may have changed the
            // host name and background preferences.
            binding.activityStartTvNombre.setText("Conectado a ".concat(SharedPreferencesUtils.getString(
                    R.string.configuration_preferences_key, R.string.configuration_anfitrion_name_preference,
                    "Demo")));
            setBackground();
        }
    }

    /**
     * Applies the background option stored in preferences. Options 1 and 2 show a stored image or
     * a stored color, and each stops the camera if it is open. Option 3 leaves the camera alone
     * and picks an image by rotation. Any other value only updates the binding's option.
     */
    public void setBackground() {
        int opcion = SharedPreferencesUtils.getInt(R.string.configuration_preferences_key,
                R.string.configuration_start_background_preference, Constants.DEFAULT_START_BACKGROUND);
        binding.setBackgroundOption(opcion);

        int rotacion;

        switch (opcion) {
            case 1:
                if (binding.activityStartCameraView.isCameraOpened()) {
                    binding.activityStartCameraView.stop();
                }
                binding.activityStartIvBackground.setImageBitmap(StorageUtils.getBitmap(SharedPreferencesUtils.getString(
                        R.string.configuration_preferences_key, R.string.configuration_start_background_path_preference,
                        "Demo")));
                binding.activityStartIvBackground.setBackgroundColor(Color.TRANSPARENT);
                break;
            case 2:
                if (binding.activityStartCameraView.isCameraOpened()) {
                    binding.activityStartCameraView.stop();
                }
                binding.activityStartIvBackground.setImageBitmap(null);
                // The color preference falls back to black when unset.
                binding.activityStartIvBackground.setBackgroundColor(SharedPreferencesUtils.getInt(
                        R.string.configuration_preferences_key, R.string.configuration_start_background_color_preference,
                        Color.BLACK));
                break;
            case 3:
                // Rotation 0 or 180 picks the vertical image; 90 or 270 picks the horizontal one.
                rotacion = getWindowManager().getDefaultDisplay().getRotation();

                if (SharedPreferencesUtils.getString(R.string.configuration_preferences_key,
                        R.string.configuration_usuario_name_preference, "Demo").
                        equals("Demo")) {
                    if (rotacion != Surface.ROTATION_0 && rotacion != Surface.ROTATION_180) {
                        binding.activityStartIvBackground.setImageResource(R.drawable.mascarah);
                    } else {
                        binding.activityStartIvBackground.setImageResource(R.drawable.mascara);
                    }
                } else if (SharedPreferencesUtils.getInt(R.string.configuration_preferences_key,
                        R.string.configuration_plantillas, 0) == 1) {
                    // Outside demo mode, stored template images are used only when the templates
                    // setting is 1; otherwise the image view keeps whatever it showed before.
                    if (rotacion != Surface.ROTATION_0 && rotacion != Surface.ROTATION_180) {
                        Uri uri = Uri.fromFile(new File(SharedPreferencesUtils.getString(R.string.configuration_preferences_key,
                                R.string.configuration_plantillaH, "")));
                        binding.activityStartIvBackground.setImageURI(uri);
                    } else {
                        Uri uri = Uri.fromFile(new File(SharedPreferencesUtils.getString(R.string.configuration_preferences_key,
                                R.string.configuration_plantillaV, "")));
                        binding.activityStartIvBackground.setImageURI(uri);
                    }
                }
                binding.activityStartIvBackground.setBackgroundColor(Color.TRANSPARENT);
                break;
        }
    }

    /**
     * Reloads templates for the current orientation, vertical or horizontal, and rebuilds the
     * bitmap list in the same order. The second visibility call sets the final state, so the
     * templates layout is shown only for two or more templates.
     */
    public void getTemplates() {

        templates.clear();
        templates.addAll(StorageUtils.getOrientedTemplates(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ?
                "vertical" : "horizontal"));
        bitmaps.clear();

        for (Template tem : templates) {
            bitmaps.add(TemplateUtils.getBitmapTemplate(tem));
        }

        binding.activityStartLayoutTemplates.setVisibility(templates.isEmpty() ? View.GONE : View.VISIBLE);
        binding.activityStartLayoutTemplates.setVisibility(templates.size() <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns false at the first permission not granted. A null context, a null array or an empty
     * array skips the check and returns true.
     */
    public boolean hasPermissions(Context context, String... permisos) {
        if (context != null && permisos != null) {
            for (String permiso : permisos) {
                if (ActivityCompat.checkSelfPermission(context, permiso) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A single denial fails the whole request; an empty results array counts as granted and
        // releases a permit.
        boolean granted = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (!granted) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.activity_start_dialog_permission_title)
                    .setMessage(getString(R.string.activity_start_dialog_permission_message, getString(R.string.app_name)))
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Pressing OK on the dialog closes this activity.
                            finish();
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            semaphore.release();
        }
    }

    @Override
    protected void onResume() {
        String[] PERMISSIONS = new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (hasPermissions(this, PERMISSIONS) && !binding.activityStartCameraView.isCameraOpened()) {
            // Camera start is deferred 500 ms on a Handler for the UI thread. It is scheduled only
            // when both permissions are held and the camera is not already open, and onPause
            // drops it if it has not run yet.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.activityStartCameraView.start();
                }
            }, 500);

        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // A null token removes every callback and message queued on this handler, not just the
        // camera start.
        handler.removeCallbacksAndMessages(null);
        if (binding.activityStartCameraView.isCameraOpened()) {
            binding.activityStartCameraView.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Frees the shutter player created in onCreate.
        click.release();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orienta = getResources().getConfiguration().orientation;
        Log.d("CHANGESCREEN", "Orientation: ".concat(String.valueOf(orienta)));
        String[] PERMISSIONS = new String[] {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };

        // Permissions are checked again on each configuration change, with the same request code
        // as onCreate.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
        } else {
            semaphore.release();
        }

        // The worker blocks for one permit, then refreshes full screen mode, background and
        // listeners on the UI thread. If no permit is pending, it waits until a grant or a picture
        // releases one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    semaphore.acquire(1);
                    StartActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewUtils.fullScreen(StartActivity.this);
                            setBackground();
                            setListeners();
                        }
                    });

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
