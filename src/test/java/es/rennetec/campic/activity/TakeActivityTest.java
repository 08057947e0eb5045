/*
 * Runs TakeActivity with a template and checks the files it writes. The countdown is set to 0 and
 * the mode to "gif", and the default template's second slot is replaced with a 300x450 slot. The
 * test expects four pictures in the Demo data directory once the activity finishes, with sizes
 * that follow the template slots.
 */
package es.rennetec.campic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import es.rennetec.campic.AppRun;
import es.rennetec.campic.R;
import es.rennetec.campic.model.Photo;
import es.rennetec.campic.model.Template;
import es.rennetec.campic.util.SharedPreferencesUtils;
import es.rennetec.campic.util.TemplateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TakeActivityTest {

    @Test
    public void takesOnePictureAfterACountdownPerSlotThenCloses() throws Exception {
        AppRun.preparePhone();
        SharedPreferencesUtils.saveInt(R.string.configuration_preferences_key, R.string.configuration_countdown_take_preference, 0);
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_fotogif_preference, "gif");
        Template template = TemplateUtils.getDefaultTemplate(RuntimeEnvironment.getApplication());
        ArrayList<Photo> photos = template.getPhotos();
        // Slot 1 is replaced with a 300x450 slot, so the second saved picture has a known size of
        // 300 by 450.
        photos.set(1, new Photo(0, 0, 300, 450));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeActivity.class)
                .putExtra(TakeActivity.TEMPLATE_EXTRA, template);
        TakeActivity activity = Robolectric.buildActivity(TakeActivity.class, intent).setup().get();

        File data = new File(Environment.getExternalStorageDirectory(), "CabinaFotos/Demo/data");
        // Each check advances the main looper clock by one second, so countdowns and delayed
        // captures move forward. The activity finishing marks the end of the sequence.
        assertTrue(AppRun.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            return activity.isFinishing();
        }, 20000));
        File[] pictures = data.listFiles();
        assertEquals(4, pictures.length);
        // Sorting gives a fixed order; the test expects index 1 to be the picture for the replaced
        // slot.
        Arrays.sort(pictures);
        Bitmap second = BitmapFactory.decodeFile(pictures[1].getPath());
        assertEquals(300, second.getWidth());
        assertEquals(450, second.getHeight());
        // The fourth picture is expected to be 450 wide, the size of a default slot rather than
        // the replaced one.
        assertEquals(450, BitmapFactory.decodeFile(pictures[3].getPath()).getWidth());
    }
}
