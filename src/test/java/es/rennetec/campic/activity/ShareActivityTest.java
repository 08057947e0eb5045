/*
 * Exercises the screen that previews a JPEG and uploads it to the event server, using Robolectric
 * and a real EventServer backed by a temporary directory. setUp builds the server and a small red
 * JPEG for each test, and tearDown stops that server. The open helper launches the activity with
 * or without a file path. The tests check the OK button (upload, then a success toast), an error
 * toast when the server is down, cancel (nothing stored), and the pick-from-gallery path taken
 * when no file is passed.
 */
package es.rennetec.campic.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ImageView;

import eventserver.EventServer;
import es.rennetec.campic.AppRun;
import es.rennetec.campic.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private EventServer server;
    private Path store;
    private File photo;

    @Before
    public void setUp() throws Exception {
        AppRun.preparePhone();
        // Uploads land in this temporary store, and the tests look for them below it.
        store = AppRun.tempDir();
        server = AppRun.startServer(store);
        // The photo is written to a separate temporary directory from the store, so any file found
        // in the store can only have come through the server.
        photo = new File(AppRun.tempDir().toFile(), "FOTO-1.jpg");
        Bitmap bitmap = Bitmap.createBitmap(120, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Drives the activity through create, start and resume. A null path still adds the
     * PATH_EXTRA_JPEG extra, which is what makes the activity ask the gallery for an image.
     */
    private static ShareActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra(ShareActivity.PATH_EXTRA_JPEG, path);
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void okUploadsThePhotoToTheEventServer() throws Exception {
        ShareActivity activity = open(photo.getPath());
        assertNotNull(((ImageView) activity.findViewById(R.id.activity_share_iv_result)).getDrawable());
        activity.findViewById(R.id.activity_share_ib_ok).performClick();
        assertTrue(activity.isFinishing());
        // The server is expected to file the upload under Demo/Demo/ and keep the original file
        // name.
        Path uploaded = store.resolve("Demo/Demo/FOTO-1.jpg");
        // The toast is awaited rather than read at once because the upload finishes after the
        // click returns, even though the activity is already finishing.
        assertTrue(AppRun.idleUntil(() -> "Imagen subida exitosamente.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(uploaded));
    }

    @Test
    public void uploadErrorIsToasted() throws Exception {
        // Stopping the server before the click makes the upload fail, so the activity must report
        // the error in a toast.
        server.stop();
        open(photo.getPath()).findViewById(R.id.activity_share_ib_ok).performClick();
        assertTrue(AppRun.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("IError en la subida."), 10000));
    }

    @Test
    public void cancelClosesWithoutUploading() throws Exception {
        ShareActivity activity = open(photo.getPath());
        activity.findViewById(R.id.activity_share_ib_cancel).performClick();
        assertTrue(activity.isFinishing());
        // An empty store shows that cancel sent nothing to the server.
        assertEquals(0, Files.list(store).count());
    }

    @Test
    public void withoutPathThePickedImageIsShownAndShared() throws Exception {
        ShareActivity activity = open(null);
        // With no path the activity starts an ACTION_PICK request. The test answers it with the
        // photo's file URI, as if the user had chosen that image.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(((ImageView) activity.findViewById(R.id.activity_share_iv_result)).getDrawable());
        activity.findViewById(R.id.activity_share_ib_ok).performClick();
        Path uploaded = store.resolve("Demo/Demo/FOTO-1.jpg");
        assertTrue(AppRun.idleUntil(() -> Files.exists(uploaded), 10000));
    }
}
