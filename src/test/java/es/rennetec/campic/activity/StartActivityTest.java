/*
 * Exercises the camera start screen under Robolectric: the launcher entry, the host name label,
 * and the camera view with a background or mask image stacked in one parent. It also checks how a
 * captured picture becomes a saved 1200x1800 JPEG that is handed to ShareActivity. The tests drive
 * behaviour through SharedPreferencesUtils values: user, event, background option, colour, image
 * path and templates. After changing them, they either relaunch the activity or fake a return from
 * the configuration screen. Other tests cover the camera flip, the gallery and web buttons, the
 * security screen request codes, and how getTemplates fills its private lists, which are read by
 * reflection.
 */
package es.rennetec.campic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.cameraview.CameraView;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import es.rennetec.campic.AppRun;
import es.rennetec.campic.R;
import es.rennetec.campic.model.Template;
import es.rennetec.campic.util.SharedPreferencesUtils;
import es.rennetec.campic.util.StorageUtils;
import es.rennetec.campic.util.TemplateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private ActivityController<StartActivity> controller;
    private StartActivity activity;

    @Before
    public void setUp() {
        AppRun.preparePhone();
        // setup() runs create, start and resume, so the layout and camera are live before each
        // test.
        controller = Robolectric.buildActivity(StartActivity.class).setup();
        activity = controller.get();
        // Advances the main looper clock by 600 ms, so any work the activity posted with a delay
        // of up to that long runs before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
    }

    @Test
    public void launchShowsDemoHostCameraAndMask() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
        assertEquals(StartActivity.class.getName(),
                activity.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        TextView name = activity.findViewById(R.id.activity_start_tv_nombre);
        assertEquals("Conectado a Demo", name.getText().toString());
        // The tests rely on the layout order: child 0 of the label's parent is the CameraView and
        // child 1 is the background ImageView.
        ImageView background = (ImageView) ((ViewGroup) name.getParent()).getChildAt(1);
        CameraView camera = (CameraView) ((ViewGroup) name.getParent()).getChildAt(0);
        assertTrue(camera.isCameraOpened());
        assertEquals(View.VISIBLE, camera.getVisibility());
        assertEquals(View.VISIBLE, background.getVisibility());
        // In the default Demo state the image over the camera is the 120-pixel-wide mask.
        assertEquals(120, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void startButtonSavesPortraitPictureAndOpensShare() throws Exception {
        // The camera hands over a 1200x1600 picture with a red band down its left edge.
        Bitmap picture = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.WHITE);
        new Canvas(picture).drawRect(0, 0, 100, 1600, paint(Color.RED));
        File file = new File(AppRun.tempDir().toFile(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The test's CameraView reads this system property to decide which file to return as the
        // captured picture. Clearing it in finally keeps it from leaking into other tests in the
        // same JVM.
        System.setProperty(CameraView.PICTURE_PROPERTY, file.getPath());
        try {
            activity.findViewById(R.id.activity_start_but_start).performClick();
            // Waiting for the next started activity is how the test knows that capture, processing
            // and saving have finished.
            assertTrue(AppRun.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        } finally {
            System.clearProperty(CameraView.PICTURE_PROPERTY);
        }
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(AppRun.idleUntil(() -> shadow.peekNextStartedActivity() != null, 10000));
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        String path = intent.getStringExtra("PATH_EXTRA_JPEG");
        // With the Demo user and event, the picture is saved below CabinaFotos/Demo/data on
        // external storage.
        assertTrue(path, path.startsWith(new File(Environment.getExternalStorageDirectory(), "CabinaFotos/Demo/data").getPath()));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(1200, saved.getWidth());
        // The 1200x1600 capture comes out 1200 wide and 1800 tall, so the saved image has the same
        // width and a taller height.
        assertEquals(1800, saved.getHeight());
        // Both samples are taken at mid-height, row 900. At x=50, inside the red band (columns
        // 0-99), the pixel must still be red, which shows the picture was not mirrored. At x=1150,
        // on the white area, the green channel must be high.
        int left = saved.getPixel(50, 900);
        int right = saved.getPixel(1150, 900);
        assertTrue(Integer.toHexString(left), Color.red(left) > 200 && Color.green(left) < 60);
        assertTrue(Integer.toHexString(right), Color.green(right) > 200);
    }

    @Test
    public void demoUserWithColourBackgroundTakesPictureWithMask() throws Exception {
        // User Demo picks a colour as start background (option 2); the app is then launched again.
        save(R.string.configuration_usuario_name_preference, "Demo");
        // Background option 2 is paired with a colour preference. For the Demo user the mask is
        // still applied to the picture.
        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, 2);
        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_color_preference, Color.YELLOW);
        // A fresh activity is built so that onCreate reads the new preferences, and the same 600
        // ms idle as in setUp follows.
        StartActivity relaunched = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(600, TimeUnit.MILLISECONDS);
        relaunched.findViewById(R.id.activity_start_but_start).performClick();
        ShadowActivity shadow = shadowOf(relaunched);
        assertTrue(AppRun.idleUntil(() -> shadow.peekNextStartedActivity() != null, 10000));
        Bitmap saved = BitmapFactory.decodeFile(shadow.getNextStartedActivity().getStringExtra("PATH_EXTRA_JPEG"));
        assertEquals(1200, saved.getWidth());
        assertEquals(1800, saved.getHeight());
        // The mask's opaque band (rows 160-179 of 180, colour 200,0,120) lands at rows 180-201.
        int band = saved.getPixel(10, 190);
        // A high red and low green sample fits the mask colour 200,0,120 given in the comment
        // above.
        assertTrue(Integer.toHexString(band), Color.red(band) > 150 && Color.green(band) < 50);
    }

    @Test
    public void eventUserPictureGetsTheVerticalTemplateDrawnOnIt() throws Exception {
        // The vertical template is transparent except for a green band over rows 1600-1799, so it
        // only colours the bottom of the picture.
        Bitmap template = Bitmap.createBitmap(1200, 1800, Bitmap.Config.ARGB_8888);
        template.eraseColor(Color.TRANSPARENT);
        new Canvas(template).drawRect(0, 1600, 1200, 1800, paint(Color.GREEN));
        File file = new File(AppRun.tempDir().toFile(), "plantillaV.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            template.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        save(R.string.configuration_usuario_name_preference, "ana");
        save(R.string.configuration_event_name_preference, "boda");
        save(R.string.configuration_plantillaV, file.getPath());
        // Setting this template preference to 1, together with a non-Demo user and event, is what
        // makes the activity draw plantillaV over the capture.
        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_plantillas, 1);

        activity.findViewById(R.id.activity_start_but_start).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(AppRun.idleUntil(() -> shadow.peekNextStartedActivity() != null, 10000));
        String path = shadow.getNextStartedActivity().getStringExtra("PATH_EXTRA_JPEG");
        // For a named event the file goes under CabinaFotos/<event>/data, here boda.
        assertTrue(path, path.contains("/CabinaFotos/boda/data/"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        int bottom = saved.getPixel(600, 1700);
        int top = saved.getPixel(600, 100);
        // At y=1700 the green band must cover the picture. At y=100 the pixel must not be green,
        // which shows the template's transparent area let the picture through.
        assertTrue(Integer.toHexString(bottom), Color.green(bottom) > 200 && Color.red(bottom) < 50);
        assertTrue(Integer.toHexString(top), Color.green(top) < 100);
    }

    @Test
    public void flipButtonTogglesFrontAndBackCamera() {
        CameraView camera = (CameraView) ((ViewGroup) activity.findViewById(R.id.activity_start_tv_nombre).getParent()).getChildAt(0);
        // The camera starts facing back, and each press of the flip button swaps between back and
        // front.
        assertEquals(CameraView.FACING_BACK, camera.getFacing());
        activity.findViewById(R.id.activity_start_but_gira).performClick();
        assertEquals(CameraView.FACING_FRONT, camera.getFacing());
        activity.findViewById(R.id.activity_start_but_gira).performClick();
        assertEquals(CameraView.FACING_BACK, camera.getFacing());
    }

    @Test
    public void webButtonBrowsesTheEventGallery() {
        save(R.string.configuration_usuario_name_preference, "ana");
        save(R.string.configuration_event_name_preference, "boda");
        activity.findViewById(R.id.activity_start_but_www).performClick();
        // The web button opens an ACTION_VIEW intent whose URL carries the user and event as the
        // anfitrion and evento query values.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://gallery.example/galeria.php?anfitrion=ana&evento=boda", intent.getDataString());
    }

    @Test
    public void galleryButtonOpensShareWithoutPath() {
        activity.findViewById(R.id.activity_start_but_galeria).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
        // The extra is present but null. ShareActivity reads that as a request to pick an image
        // from the gallery.
        assertTrue(intent.hasExtra("PATH_EXTRA_JPEG"));
        assertNull(intent.getStringExtra("PATH_EXTRA_JPEG"));
    }

    @Test
    public void exitAndConfigurationOpenTheSecurityScreen() {
        activity.findViewById(R.id.activity_start_but_exit).performClick();
        // Both buttons open SecurityActivity for a result. The request code is also passed as the
        // REQUEST_CODE_EXTRA extra: 2 for exit and 1 for configuration.
        ShadowActivity.IntentForResult exit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SecurityActivity.class.getName(), exit.intent.getComponent().getClassName());
        assertEquals(2, exit.requestCode);
        assertEquals(2, exit.intent.getIntExtra("REQUEST_CODE_EXTRA", 0));
        activity.findViewById(R.id.activity_start_but_configuration).performClick();
        ShadowActivity.IntentForResult configuration = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, configuration.requestCode);
        assertEquals(1, configuration.intent.getIntExtra("REQUEST_CODE_EXTRA", 0));
    }

    @Test
    public void backgroundOptionsApplyOnReturnFromConnecting() throws Exception {
        ImageView background = (ImageView) ((ViewGroup) activity.findViewById(R.id.activity_start_tv_nombre).getParent()).getChildAt(1);
        View camera = ((ViewGroup) background.getParent()).getChildAt(0);

        // Option 2 is a solid colour: the camera is hidden, the ImageView's background becomes the
        // saved colour, and its bitmap is cleared.
        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, 2);
        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_color_preference, Color.BLUE);
        save(R.string.configuration_anfitrion_name_preference, "Boda de Ana");
        returnFromConnecting();
        // The label is rebuilt from the anfitrion name preference, with the prefix "Conectado a ".
        assertEquals("Conectado a Boda de Ana", ((TextView) activity.findViewById(R.id.activity_start_tv_nombre)).getText().toString());
        assertEquals(View.GONE, camera.getVisibility());
        assertEquals(Color.BLUE, ((ColorDrawable) background.getBackground()).getColor());
        assertNull(((BitmapDrawable) background.getDrawable()).getBitmap());

        Bitmap image = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        File file = new File(AppRun.tempDir().toFile(), "fondo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Option 1 shows the image at the saved path instead of the camera. The 30-pixel width
        // proves the 30x40 file was loaded.
        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, 1);
        save(R.string.configuration_start_background_path_preference, file.getPath());
        returnFromConnecting();
        assertEquals(30, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, camera.getVisibility());

        // Option 0 shows the bare camera and hides the image view.
        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, 0);
        returnFromConnecting();
        assertEquals(View.VISIBLE, camera.getVisibility());
        assertEquals(View.GONE, background.getVisibility());

        // Back at the Demo event, the mask over the camera comes back.
        save(R.string.configuration_usuario_name_preference, "Demo");
        save(R.string.configuration_event_name_preference, "Demo");
        // Switching back to the Demo user and event shows the mask over the camera again and
        // rewrites the background option to 3.
        returnFromConnecting();
        assertEquals(View.VISIBLE, camera.getVisibility());
        assertEquals(View.VISIBLE, background.getVisibility());
        assertEquals(3, SharedPreferencesUtils.getInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, -1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void getTemplatesFillsTemplatesForOrientationAndMode() throws Exception {
        View strip = activity.findViewById(R.id.activity_start_layout_templates);
        // With no templates saved, the template strip stays hidden.
        activity.getTemplates();
        assertEquals(View.GONE, strip.getVisibility());
        // Template files are named by the millisecond, so saves are kept apart.
        StorageUtils.saveTemplate(TemplateUtils.getDefaultTemplate(activity));
        Thread.sleep(2);
        Template horizontal = TemplateUtils.getDefaultTemplate(activity);
        horizontal.setPhotosOrientation("horizontal");
        StorageUtils.saveTemplate(horizontal);
        // One vertical and one horizontal template are not enough to show the strip in this
        // portrait activity.
        activity.getTemplates();
        assertEquals(View.GONE, strip.getVisibility());

        Thread.sleep(2);
        StorageUtils.saveTemplate(TemplateUtils.getDefaultTemplate(activity));
        activity.getTemplates();
        // A second vertical template makes the strip visible. Both lists then hold the two
        // vertical templates and one bitmap each; the horizontal template is left out.
        assertEquals(View.VISIBLE, strip.getVisibility());
        ArrayList<Template> templates = (ArrayList<Template>) field("templates");
        ArrayList<Bitmap> bitmaps = (ArrayList<Bitmap>) field("bitmaps");
        assertEquals(2, templates.size());
        assertEquals(2, bitmaps.size());
        assertEquals(1200, bitmaps.get(0).getWidth());
        assertEquals("vertical", templates.get(1).getPhotosOrientation());
    }

    /**
     * Reads a private StartActivity field of the current activity by reflection, because the
     * template lists have no getters.
     */
    private Object field(String name) throws Exception {
        Field field = StartActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    /**
     * Simulates leaving for configuration and coming back: the configuration button starts a
     * request, the test answers it with RESULT_OK and no data, and idling the looper runs the work
     * the activity does on return.
     */
    private void returnFromConnecting() {
        activity.findViewById(R.id.activity_start_but_configuration).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stores a string under the app's configuration preferences file, the same store the activity
     * reads.
     */
    private static void save(int key, String value) {
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, key, value);
    }

    private static Paint paint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        return paint;
    }
}
