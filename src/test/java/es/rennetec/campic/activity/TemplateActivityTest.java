/*
 * Exercises the template editor. The tests add photo slots through a validated dialog, add a frame
 * image from the gallery, undo steps, rotate the empty canvas and switch to gif mode, then save
 * through the menu and read the Template returned in the result intent. The helpers open the
 * dialog, fill and submit it, read field errors, fetch the background bitmap, and trigger a save.
 * The tests pin down the 1200x1800 portrait canvas (1800x1200 once rotated), the 1.5 ratio between
 * slot width and height, and the error messages for missing and out-of-range values.
 */
package es.rennetec.campic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import es.rennetec.campic.AppRun;
import es.rennetec.campic.R;
import es.rennetec.campic.model.Photo;
import es.rennetec.campic.model.Template;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

    private TemplateActivity activity;

    @Before
    public void setUp() {
        AppRun.preparePhone();
        activity = Robolectric.buildActivity(TemplateActivity.class).setup().get();
    }

    /**
     * Pressing the add-photo button opens a dialog. Idling the main looper lets it show before it
     * is fetched as the latest dialog.
     */
    private AlertDialog openPhotoDialog() {
        activity.findViewById(R.id.activity_template_fab_add_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static EditText field(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /**
     * Clearing the errors after typing means that any error read later was set by this positive
     * click and not left over from an earlier attempt. The height field is not typed or cleared
     * here because the dialog fills it in from the width.
     */
    private static void fill(AlertDialog dialog, String x, String y, String width) {
        field(dialog, R.id.dialog_photo_tiet_x).setText(x);
        field(dialog, R.id.dialog_photo_tiet_y).setText(y);
        field(dialog, R.id.dialog_photo_tiet_width).setText(width);
        field(dialog, R.id.dialog_photo_tiet_x).setError(null);
        field(dialog, R.id.dialog_photo_tiet_y).setError(null);
        field(dialog, R.id.dialog_photo_tiet_width).setError(null);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String error(AlertDialog dialog, int id) {
        CharSequence error = field(dialog, id).getError();
        return error == null ? null : error.toString();
    }

    /**
     * Returns the bitmap behind the background ImageView, on which the editor draws the frame and
     * the slots.
     */
    private Bitmap shown() {
        return ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView)
                activity.findViewById(R.id.activity_template_iv_background)).getDrawable()).getBitmap();
    }

    /**
     * Returns null when the activity sets no result, which is how the tests detect that a save was
     * refused.
     */
    private Template save() {
        shadowOf(activity).clickMenuItem(R.id.menu_activity_template_save);
        return shadowOf(activity).getResultIntent() == null ? null
                : shadowOf(activity).getResultIntent().getParcelableExtra(TemplateActivity.TEMPLATE_EXTRA);
    }

    @Test
    public void photoSlotIsAddedThroughTheDialogAndSaved() {
        // Saving with no slots is refused: the test expects a toast and the activity to stay open.
        assertNull(save());
        assertEquals("Añade al menos una foto a la plantilla", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        AlertDialog dialog = openPhotoDialog();
        field(dialog, R.id.dialog_photo_tiet_width).setText("600");
        // In portrait the height is filled in as width times 1.5, so 600 becomes 900.
        assertEquals("900", field(dialog, R.id.dialog_photo_tiet_height).getText().toString());
        fill(dialog, "100", "200", "600");
        assertFalse(dialog.isShowing());
        // The rotate button disappears as soon as the canvas holds a slot.
        assertEquals(View.GONE, activity.findViewById(R.id.activity_template_ib_rotate).getVisibility());

        Template template = save();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1200, template.getWidth());
        assertEquals(1800, template.getHeight());
        assertEquals("foto", template.getFotoGif());
        assertEquals("vertical", template.getPhotosOrientation());
        Photo photo = template.getPhotos().get(0);
        assertEquals(100, photo.getX());
        assertEquals(200, photo.getY());
        assertEquals(600, photo.getWidth());
        assertEquals(900, photo.getHeight());
    }

    @Test
    public void photoDialogRejectsBadValues() {
        AlertDialog dialog = openPhotoDialog();
        fill(dialog, "", "", "");
        assertTrue(dialog.isShowing());
        assertEquals("Campo obligatorio", error(dialog, R.id.dialog_photo_tiet_x));
        assertEquals("Campo obligatorio", error(dialog, R.id.dialog_photo_tiet_y));
        assertEquals("Campo obligatorio", error(dialog, R.id.dialog_photo_tiet_width));

        // X may not exceed the 1200 width and Y may not exceed the 1800 height.
        fill(dialog, "1201", "1801", "10");
        assertEquals("El máximo es 1200", error(dialog, R.id.dialog_photo_tiet_x));
        assertEquals("El máximo es 1800", error(dialog, R.id.dialog_photo_tiet_y));

        // The width limit is what is left to the right of X: 1200 - 1000 = 200, so 201 is rejected
        // while X itself is valid.
        fill(dialog, "1000", "0", "201");
        assertNull(error(dialog, R.id.dialog_photo_tiet_x));
        assertEquals("El máximo es 200", error(dialog, R.id.dialog_photo_tiet_width));

        fill(dialog, "0", "0", "0");
        assertEquals("Debe ser mayor que 0", error(dialog, R.id.dialog_photo_tiet_width));
        assertTrue(dialog.isShowing());

        // X = 1200 and Y = 1800 pass their own checks even though no width fits; the dialog stays
        // open because of the zero width.
        fill(dialog, "1200", "1800", "0");
        assertEquals("the limits themselves are allowed", null, error(dialog, R.id.dialog_photo_tiet_x));

        // A width of 600 gives a height of 900. With Y = 1000 only 1800 - 1000 = 800 rows remain,
        // so the height error names 800 as the maximum.
        fill(dialog, "0", "1000", "600");
        assertEquals("El máximo es 800", error(dialog, R.id.dialog_photo_tiet_height));
        field(dialog, R.id.dialog_photo_tiet_height).setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Campo obligatorio", error(dialog, R.id.dialog_photo_tiet_height));
        assertTrue(dialog.isShowing());
    }

    @Test
    @Config(qualifiers = "land")
    public void horizontalHeightFollowsWidthDividedByOneAndAHalf() {
        AlertDialog dialog = openPhotoDialog();
        field(dialog, R.id.dialog_photo_tiet_width).setText("900");
        assertEquals("600", field(dialog, R.id.dialog_photo_tiet_height).getText().toString());
        field(dialog, R.id.dialog_photo_tiet_width).setText("");
        assertEquals("", field(dialog, R.id.dialog_photo_tiet_height).getText().toString());
    }

    @Test
    public void frameFromTheGalleryAndUndo() throws Exception {
        activity.findViewById(R.id.activity_template_fab_add_image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button of the confirmation dialog is what starts the ACTION_PICK gallery
        // request.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        Bitmap frame = Bitmap.createBitmap(1200, 1800, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.RED);
        File file = new File(AppRun.tempDir().toFile(), "marco.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The returned file URI is a solid red 1200x1800 PNG, so the centre pixel of the canvas
        // must turn red.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Bitmap shown = shown();
        assertEquals(Color.RED, shown.getPixel(600, 900));
        assertEquals(View.GONE, activity.findViewById(R.id.activity_template_ib_rotate).getVisibility());

        AlertDialog dialog = openPhotoDialog();
        fill(dialog, "0", "0", "100");
        // The first undo removes the slot. The frame remains, so rotation stays hidden.
        shadowOf(activity).clickMenuItem(R.id.menu_activity_template_undo);
        assertEquals(View.GONE, activity.findViewById(R.id.activity_template_ib_rotate).getVisibility());
        shadowOf(activity).clickMenuItem(R.id.menu_activity_template_undo);
        // The second undo removes the frame. The canvas is empty again, so rotate comes back, and
        // the same bitmap object held by the test shows the translucent white #96FFFFFF at its
        // centre.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.activity_template_ib_rotate).getVisibility());
        assertEquals(Color.parseColor("#96FFFFFF"), shown.getPixel(600, 900));
        // The save is refused because no slot is left.
        assertNull(save());
    }

    @Test
    public void rotateSwapsTheSizeWhileEmpty() {
        View background = activity.findViewById(R.id.activity_template_iv_background);
        // The background keeps its shape through a ConstraintLayout ratio, which rotation flips
        // from 10:15 to 15:10.
        assertEquals("H,10:15", ((ConstraintLayout.LayoutParams) background.getLayoutParams()).dimensionRatio);
        activity.findViewById(R.id.activity_template_ib_rotate).performClick();
        assertEquals("H,15:10", ((ConstraintLayout.LayoutParams) background.getLayoutParams()).dimensionRatio);
        AlertDialog dialog = openPhotoDialog();
        fill(dialog, "1800", "0", "0");
        // After rotation X may go up to 1800.
        assertNull("X now runs to 1800", error(dialog, R.id.dialog_photo_tiet_x));
        fill(dialog, "0", "0", "300");
        // Width and height come out swapped in the saved template, 1800 by 1200.
        Template template = save();
        assertEquals("horizontal", template.getOrientation());
        assertEquals(1800, template.getWidth());
        assertEquals(1200, template.getHeight());
    }

    @Test
    public void gifModeMakesFourSlotsWithFrames() {
        fill(openPhotoDialog(), "0", "0", "600");
        activity.findViewById(R.id.activity_template_fab_add_gif).performClick();
        // Gif mode resizes the canvas to 450x675, keeping the 1:1.5 proportion, and hides
        // rotation.
        assertEquals(675, shown().getHeight());
        assertEquals(450, shown().getWidth());
        assertEquals(View.GONE, activity.findViewById(R.id.activity_template_ib_rotate).getVisibility());
        // After one undo the test still expects a gif template with four 450x675 slots and four
        // gif frame paths.
        shadowOf(activity).clickMenuItem(R.id.menu_activity_template_undo);
        Template template = save();
        assertNotNull(template);
        assertEquals("gif", template.getFotoGif());
        assertEquals(450, template.getWidth());
        assertEquals(675, template.getHeight());
        assertEquals(4, template.getPhotos().size());
        assertEquals(675, template.getPhotos().get(3).getHeight());
        assertEquals(4, template.getPathGif().size());
    }
}
