/*
 * Checks the storage helpers against the emulated external storage, everything under the
 * CabinaFotos root. Templates are saved as JSON files in a templates folder, read back, filtered
 * by orientation and stored mode, and removed along with their frame files. Questions, answers and
 * mail addresses go to files in the event's questions folder. saveBitmap is checked for scaling a
 * camera picture to cover a target size, for which edge it keeps per camera facing, and for when
 * it draws a stored template over the result. Preferences set in one step change what later calls
 * in the same test return.
 */
package es.rennetec.campic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import com.google.android.cameraview.CameraView;

import es.rennetec.campic.AppRun;
import es.rennetec.campic.R;
import es.rennetec.campic.model.Photo;
import es.rennetec.campic.model.Template;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    private File root;

    @Before
    public void setUp() {
        AppRun.preparePhone();
        // The root folder that every stored path is compared against.
        root = new File(Environment.getExternalStorageDirectory(), "CabinaFotos");
    }

    /**
     * Builds a template whose size and orientations follow one word: vertical gives 1200x1800, and
     * any other word gives 1800x1200. The mode word is stored with it unchanged.
     */
    private static Template template(String mode, String orientation, Photo... photos) {
        Template template = new Template();
        template.setWidth(orientation.equals("vertical") ? 1200 : 1800);
        template.setHeight(orientation.equals("vertical") ? 1800 : 1200);
        template.setFotoGif(mode);
        template.setOrientation(orientation);
        template.setPhotosOrientation(orientation);
        template.setPhotos(new ArrayList<>(Arrays.asList(photos)));
        return template;
    }

    @Test
    public void templatesAreStoredAsJsonAndReadBack() throws Exception {
        Template gif = template("gif", "vertical", new Photo(0, 0, 450, 675), new Photo(10, 20, 30, 40));
        gif.setPathGif(new ArrayList<>(Arrays.asList("/f/1.png", "/f/2.png")));
        File frame = new File(root, "frames/FRAME-1.png");
        // The frame file must exist so that removeTemplates has a real file to delete alongside
        // the JSON.
        frame.getParentFile().mkdirs();
        Files.write(frame.toPath(), new byte[] {1});
        gif.setFramePath(frame.getPath());
        StorageUtils.saveTemplate(gif);

        ArrayList<Template> read = StorageUtils.getTemplates();
        assertEquals(1, read.size());
        Template back = read.get(0);
        assertTrue(back.getPath(), back.getPath().startsWith(new File(root, "templates/TEMPLATE-").getPath()));
        // Reads the raw JSON to check the key written for the photos orientation, not only the
        // value the getter returns.
        assertTrue(new String(Files.readAllBytes(new File(back.getPath()).toPath())).contains("\"photos_orientation\":\"vertical\""));
        assertEquals(1200, back.getWidth());
        assertEquals(1800, back.getHeight());
        assertEquals("gif", back.getFotoGif());
        assertEquals("vertical", back.getOrientation());
        assertEquals(frame.getPath(), back.getFramePath());
        assertEquals(Arrays.asList("/f/1.png", "/f/2.png"), back.getPathGif());
        assertEquals(2, back.getPhotos().size());
        Photo photo = back.getPhotos().get(1);
        assertEquals(10, photo.getX());
        assertEquals(20, photo.getY());
        assertEquals(30, photo.getWidth());
        assertEquals(40, photo.getHeight());

        // Removing deletes both the template's JSON and its frame file, after which no template is
        // read.
        StorageUtils.removeTemplates(read);
        assertFalse(new File(back.getPath()).exists());
        assertFalse(frame.exists());
        assertTrue(StorageUtils.getTemplates().isEmpty());
    }

    @Test
    public void templatesWithoutFrameOrSlotsLeaveThoseOut() {
        // A template with no frame, no slots and no GIF paths reads back with all three as null
        // rather than empty.
        StorageUtils.saveTemplate(template("foto", "horizontal"));
        Template back = StorageUtils.getTemplates().get(0);
        assertNull(back.getFramePath());
        assertNull(back.getPhotos());
        assertNull(back.getPathGif());
    }

    @Test
    public void orientedTemplatesFollowOrientationAndTheStoredMode() throws Exception {
        StorageUtils.saveTemplate(template("foto", "vertical", new Photo(0, 0, 1200, 1800)));
        // The count of 4 below needs all three saves to end up as separate files; the pauses space
        // the saves apart in time.
        Thread.sleep(2);
        StorageUtils.saveTemplate(template("foto", "horizontal", new Photo(0, 0, 1800, 1200)));
        Thread.sleep(2);
        StorageUtils.saveTemplate(template("gif", "vertical", new Photo(0, 0, 450, 675)));
        // A file that does not parse, and one without mode or orientation, are skipped alone.
        Files.write(new File(root, "templates/TEMPLATE-0.json").toPath(), "{\"width\":".getBytes());
        Files.write(new File(root, "templates/TEMPLATE-1.json").toPath(), "{\"width\":1200}".getBytes());
        // Five files sit in the folder but four templates come back, so getTemplates drops one of
        // the two hand-written files.
        assertEquals(4, StorageUtils.getTemplates().size());

        // With no stored mode, only the foto vertical template matches, not the gif one of the
        // same orientation.
        ArrayList<Template> vertical = StorageUtils.getOrientedTemplates("vertical");
        assertEquals(1, vertical.size());
        assertEquals("foto", vertical.get(0).getFotoGif());
        assertEquals("horizontal", StorageUtils.getOrientedTemplates("horizontal").get(0).getPhotosOrientation());

        // Once gif is stored, vertical returns the gif template and horizontal returns nothing,
        // since the only horizontal template is a foto.
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_fotogif_preference, "gif");
        assertEquals("gif", StorageUtils.getOrientedTemplates("vertical").get(0).getFotoGif());
        assertTrue(StorageUtils.getOrientedTemplates("horizontal").isEmpty());
    }

    @Test
    public void questionsAnswersAndMailsLiveInTheEventFolder() throws Exception {
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_event_name_preference, "boda");
        assertTrue(StorageUtils.getQuestions().isEmpty());
        // Saving questions replaces the whole list rather than adding to it, as the second save
        // shows.
        StorageUtils.saveQuestions(new ArrayList<>(Arrays.asList("¿Edad?", "¿Ciudad?")));
        assertEquals(Arrays.asList("¿Edad?", "¿Ciudad?"), StorageUtils.getQuestions());
        StorageUtils.saveQuestions(new ArrayList<>(Arrays.asList("¿Nombre?")));
        assertEquals(Arrays.asList("¿Nombre?"), StorageUtils.getQuestions());

        // Answers and addresses are appended exactly as given, with no separator added. They go to
        // files with the Demo suffix inside the boda event folder.
        StorageUtils.saveAnswer("¿Edad?;30;");
        StorageUtils.saveAnswer("¿Ciudad?;Lugo;");
        StorageUtils.saveDirCorreo("guest@mail.example;");
        StorageUtils.saveDirCorreo("other@mail.example;");
        File questions = new File(root, "boda/questions");
        assertEquals("¿Edad?;30;¿Ciudad?;Lugo;", new String(Files.readAllBytes(new File(questions, "answers-Demo.csv").toPath()), "UTF-8"));
        assertEquals("guest@mail.example;other@mail.example;", new String(Files.readAllBytes(new File(questions, "Correos-Demo.csv").toPath()), "UTF-8"));
    }

    /** A 1200x1600 picture with a red band on its left edge and a blue band on its right edge. */
    private static Bitmap banded() {
        Bitmap bitmap = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, 100, 1600, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(1100, 0, 1200, 1600, paint);
        return bitmap;
    }

    /**
     * JPEG compression shifts colours, so pixels are matched with a margin under 40 on each
     * channel.
     */
    private static boolean near(int color, int expected) {
        return Math.abs(Color.red(color) - Color.red(expected)) < 40 && Math.abs(Color.green(color) - Color.green(expected)) < 40
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 40;
    }

    @Test
    public void saveBitmapScalesToCoverAndCutsByCamera() {
        // 1200x1600 covers 1200x1800 at 1350x1800; the back camera keeps the left edge.
        String back = StorageUtils.saveBitmap(banded(), "data", 1200, 1800, CameraView.FACING_BACK, 0);
        // The file lands in the Demo folder's data subfolder, named FOTO- with a jpg extension.
        assertTrue(back, back.startsWith(new File(root, "Demo/data/FOTO-").getPath()) && back.endsWith(".jpg"));
        Bitmap backSaved = BitmapFactory.decodeFile(back);
        assertEquals(1200, backSaved.getWidth());
        assertEquals(1800, backSaved.getHeight());
        // At scale 1.125 the red band spans x 0 to 112, so x 50 is red. x 1190 maps back to about
        // 1058, left of the blue band at 1100, so it is white.
        assertTrue(near(backSaved.getPixel(50, 900), Color.RED));
        assertTrue(near(backSaved.getPixel(1190, 900), Color.WHITE));

        // The front camera keeps the right edge.
        Bitmap frontSaved = BitmapFactory.decodeFile(StorageUtils.saveBitmap(banded(), "data", 1200, 1800, CameraView.FACING_FRONT, 0));
        // Here the 150 extra pixels are cut from the left instead. x 1190 maps back to about 1191,
        // inside the blue band, and x 5 maps to about 138, past the red band.
        assertTrue(near(frontSaved.getPixel(1190, 900), Color.BLUE));
        assertTrue(near(frontSaved.getPixel(5, 900), Color.WHITE));

        // A landscape target is 1800x1200: the picture is scaled to 1800x2400 and cut at the bottom.
        Bitmap landscape = BitmapFactory.decodeFile(StorageUtils.saveBitmap(banded(), "data", 1800, 1200, CameraView.FACING_BACK, 1));
        // The scale is the larger of 1800/1200 and 1200/1600, which is 1.5. Each band widens to
        // 150 pixels, so x 70 and x 1750 fall inside them.
        assertEquals(1800, landscape.getWidth());
        assertEquals(1200, landscape.getHeight());
        assertTrue(near(landscape.getPixel(70, 600), Color.RED));
        assertTrue(near(landscape.getPixel(1750, 600), Color.BLUE));

        // A square target is covered too: 1200x1600 becomes 1000x1333, cut at the bottom.
        Bitmap square = BitmapFactory.decodeFile(StorageUtils.saveBitmap(banded(), "data", 1000, 1000, CameraView.FACING_BACK, 0));
        // Scale 1000/1200 keeps the width at exactly 1000, so each band is about 83 pixels wide
        // and both still touch the bottom row that is kept.
        assertEquals(1000, square.getHeight());
        assertTrue(near(square.getPixel(50, 990), Color.RED));
        assertTrue(near(square.getPixel(990, 990), Color.BLUE));
    }

    @Test
    public void saveBitmapDrawsTheHorizontalTemplateForAnEventUser() throws Exception {
        // A fully green 1800x1200 image is used as the horizontal template.
        Bitmap mask = Bitmap.createBitmap(1800, 1200, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.TRANSPARENT);
        new Canvas(mask).drawColor(Color.GREEN);
        // saveOriginalBitmap keeps the image as a PNG under Templates with a PHOTO- name, and that
        // path is then stored as the horizontal template.
        String path = StorageUtils.saveOriginalBitmap(mask, "Templates", Bitmap.CompressFormat.PNG);
        assertTrue(path, path.startsWith(new File(root, "Demo/Templates/PHOTO-").getPath()) && path.endsWith(".png"));
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_plantillaH, path);
        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_plantillas, 1);

        Bitmap demo = BitmapFactory.decodeFile(StorageUtils.saveBitmap(banded(), "data", 1800, 1200, CameraView.FACING_BACK, 1));
        // The default Demo user gets the camera picture alone, so the centre stays white.
        assertTrue("the Demo user gets no template", near(demo.getPixel(900, 600), Color.WHITE));

        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_usuario_name_preference, "ana");
        Bitmap event = BitmapFactory.decodeFile(StorageUtils.saveBitmap(banded(), "data", 1800, 1200, CameraView.FACING_BACK, 1));
        // Any other user name gets the stored template drawn over the picture, which turns the
        // centre green.
        assertTrue(near(event.getPixel(900, 600), Color.GREEN));

        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, 0);
        Bitmap cameraOnly = BitmapFactory.decodeFile(StorageUtils.saveBitmap(banded(), "data", 1800, 1200, CameraView.FACING_BACK, 1));
        assertTrue("background option 0 draws no template", near(cameraOnly.getPixel(900, 600), Color.WHITE));

        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_start_background_preference, 3);
        // With a vertical target no vertical template was ever stored, so the picture shows
        // through and the red band stays at the left.
        Bitmap noVertical = BitmapFactory.decodeFile(StorageUtils.saveBitmap(banded(), "data", 1200, 1800, CameraView.FACING_BACK, 0));
        assertTrue("a template that was never stored is left out", near(noVertical.getPixel(50, 900), Color.RED));
    }
}
