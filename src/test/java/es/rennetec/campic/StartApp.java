/*
 * Launches the app's start screen under Robolectric, then saves it as a PNG and lists its texts;
 * the server is stopped in a finally block even when a step fails.
 */
package es.rennetec.campic;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eventserver.EventServer;
import es.rennetec.campic.activity.StartActivity;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The start: runs the app in its host, Robolectric, as the phone would. It starts the stand-in
 * event server, grants the permissions, launches the launcher activity, lets the main looper run,
 * writes target/start-screen.png and prints the texts on screen.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp-port-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppRun.preparePhone();
        EventServer server = AppRun.startServer(AppRun.tempDir());
        try {
            ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
            // Advances the paused main looper by one second so that work posted with short delays
            // during start-up has run before the screen is captured.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            View root = controller.get().getWindow().getDecorView();
            // Measures and lays out the decor view at its own current size so the drawing matches
            // the window.
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getWidth(), root.getHeight());
            Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(screen));
            // The path is relative to the working directory, so a target folder must exist there
            // for the file to open.
            try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
                screen.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start-screen.png (" + root.getWidth() + "x" + root.getHeight() + ")");
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // Invisible and gone views are skipped together with all their children, and empty texts
        // are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("On screen: " + ((TextView) view).getText());
        }
        // Walks depth-first in child order, so texts print in view-tree order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
