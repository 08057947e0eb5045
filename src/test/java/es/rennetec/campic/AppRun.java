package es.rennetec.campic;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import eventserver.EventServer;
import es.rennetec.campic.util.SharedPreferencesUtils;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * What the phone and its user do before and around a run of the app: the user allows the camera
 * and storage, the storage is mounted, the media framework can play the shutter sound, and the app
 * is pointed at the stand-in event server.
 */
public final class AppRun {

    private AppRun() {
    }

    public static void preparePhone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Starts the stand-in event server, storing uploads in store, and points the app at it. */
    public static EventServer startServer(Path store) throws Exception {
        EventServer server = EventServer.start(Paths.get("stubs/server/data"), store);
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key,
                R.string.configuration_server_url_preference, server.url());
        return server;
    }

    /** Runs the main looper until the condition holds, for at most timeoutMs of real time. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /** Lays a list out at 1000x1000 pixels, so its rows are bound and can be tapped. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 1000);
    }

    public static Path tempDir() throws Exception {
        return Files.createTempDirectory("campic");
    }
}
