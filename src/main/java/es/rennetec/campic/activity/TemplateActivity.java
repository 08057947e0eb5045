/*
 * Lets the user build a photo template on a bitmap shown in the background image view. A Template
 * model holds the size, orientation, optional frame image and photo slots, and each change redraws
 * it through TemplateUtils.drawTemplate onto the shared canvas. Frames come from the gallery
 * through onActivityResult and slots come from PhotoDialog through onPhotoAdded. Both push an
 * entry onto movements, which the undo menu item pops newest first. Rotating swaps the size while
 * the template is empty, the GIF button replaces the template with a fixed four-slot layout, and
 * saving returns the template to the caller as TEMPLATE_EXTRA.
 */
package es.rennetec.campic.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import es.rennetec.campic.R;
import es.rennetec.campic.databinding.ActivityTemplateBinding;
import es.rennetec.campic.dialog.PhotoDialog;
import es.rennetec.campic.model.Photo;
import es.rennetec.campic.model.Template;
import es.rennetec.campic.util.Constants;
import es.rennetec.campic.util.StorageUtils;
import es.rennetec.campic.util.TemplateUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class TemplateActivity extends AppCompatActivity implements PhotoDialog.OnPhotoListener {

    /**
     * Key under which the finished template is returned in the result intent on save.
     */
    public static final String TEMPLATE_EXTRA = "TEMPLATE_EXTRA";

    private ActivityTemplateBinding binding;
    /**
     * Request code that ties the gallery pick started from the add-frame dialog to
     * onActivityResult.
     */
    private final int REQUEST_CODE_GALLERY = 1;

    /**
     * Bitmap the template is drawn into and that the background image view shows; rotation and GIF
     * mode replace it with a new one of the new size.
     */
    private Bitmap background;
    private Template template;
    /**
     * One canvas serves the whole screen; it is pointed at each new background bitmap with
     * setBitmap instead of being recreated, so drawTemplate always draws into the bitmap on
     * screen.
     */
    private Canvas canvas;

    /**
     * Undo history, newest last: -1 marks a frame being set, and any other value is the index a
     * new photo took, which is never negative, so the two cannot clash.
     */
    private ArrayList<Integer> movements;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_template);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        template = new Template();
        // The starting orientation follows the device: portrait gives a vertical template of 1200
        // by 1800, and landscape gives a horizontal one of 1800 by 1200.
        template.setOrientation((getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) ? "vertical" : "horizontal");
        template.setWidth(template.getOrientation().equals("vertical") ? 1200 : 1800);
        template.setHeight(!template.getOrientation().equals("vertical") ? 1200 : 1800);
        template.setFotoGif("foto");
        template.setPhotosOrientation(template.getOrientation());
        
        // Empty lists rather than null, so the undo, save and onPhotoAdded paths can read and add
        // to them without checks.
        template.setPathGif(new ArrayList<String>());

        template.setPhotos(new ArrayList<Photo>());

        // The bitmap starts blank at the template's full size; nothing is drawn until a frame or
        // photo is added.
        background = Bitmap.createBitmap(template.getWidth(), template.getHeight(), Constants.BITMAP_CONFIG);
        canvas = new Canvas(background);
        binding.activityTemplateIvBackground.setImageBitmap(background);

        movements = new ArrayList<>();

        setListeners();
    }

    public void setListeners() {
        binding.activityTemplateFabAddImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(TemplateActivity.this);
                // The message shows the current template size, for example 1200 by 1800 in
                // portrait, so the user can pick a frame image that matches. Only OK opens the
                // gallery; Cancel does nothing.
                AlertDialog dialog = builder.setTitle(R.string.activity_template_dialog_add_frame_title).setMessage(getString(R.string.activity_template_dialog_add_frame_message, template.getWidth(), template.getHeight())).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                        photoPickerIntent.setType("image/*");
                        startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                }).create();
                dialog.show();
            }
        });

        binding.activityTemplateFabAddPhoto.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // PhotoDialog gets the template size and the photos' orientation, and it reports
                // the new slot back through onPhotoAdded.
                Bundle arguments = new Bundle();
                arguments.putInt(PhotoDialog.HORIZONTAL_SIZE_ARGUMENT, template.getWidth());
                arguments.putInt(PhotoDialog.VERTICAL_SIZE_ARGUMENT, template.getHeight());
                arguments.putString(PhotoDialog.ORIENTATION_ARGUMENT, template.getPhotosOrientation());

                PhotoDialog dialog = new PhotoDialog();
                dialog.setArguments(arguments);
                dialog.show(getSupportFragmentManager(), TemplateActivity.class.getSimpleName());
            }
        });
        binding.activityTemplateIbRotate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Rotation swaps the orientation and the size together: vertical 1200 by 1800
                // becomes horizontal 1800 by 1200 and back. photosOrientation is left as it was.
                template.setOrientation(template.getOrientation().equals("vertical") ? "horizontal" : "vertical");
                template.setWidth(template.getOrientation().equals("vertical") ? 1200 : 1800);
                template.setHeight(!template.getOrientation().equals("vertical") ? 1200 : 1800);

                // A fresh blank bitmap of the new size replaces the drawing. Nothing is redrawn
                // because the button is only visible while the template has no frame and no
                // photos.
                background = Bitmap.createBitmap(template.getWidth(), template.getHeight(), Constants.BITMAP_CONFIG);
                canvas.setBitmap(background);
                binding.activityTemplateIvBackground.setImageBitmap(background);

                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.activityTemplateIvBackground.getLayoutParams();
                // The view's aspect ratio flips to match: 10:15 equals 1200:1800 and 15:10 equals
                // 1800:1200. Any other starting ratio is replaced by 10:15.
                params.dimensionRatio = params.dimensionRatio.equals("H,10:15") ? "H,15:10" : "H,10:15";
                binding.activityTemplateIvBackground.setLayoutParams(params);
            }
        });

        binding.activityTemplateFabAddGif.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // GIF mode fixes a vertical 450 by 675 template, the same 2:3 shape as the
                // vertical photo template.
                template.setWidth(450);
                template.setHeight(675);
                template.setFotoGif("gif");
                template.setOrientation("vertical");
                template.setPhotosOrientation("vertical");

                //añadir gif
                ArrayList<String> pathGif = new ArrayList<>();
                pathGif.add("/storage/emulated/0/NeonPic/frames/FRAME1.png");
                pathGif.add("/storage/emulated/0/NeonPic/frames/FRAME2.png");
                pathGif.add("/storage/emulated/0/NeonPic/frames/FRAME3.png");
                pathGif.add("/storage/emulated/0/NeonPic/frames/FRAME4.png");
                template.setPathGif(pathGif);

                Photo photo = new Photo();
                // One Photo covering the whole 450 by 675 area at 0,0 is added four times, once
                // per frame path. All four entries are the same object, so a change to one shows
                // in all.
                photo.setWidth(450);
                photo.setHeight(675);
                photo.setX(0);
                photo.setY(0);
                ArrayList<Photo> photos = new ArrayList<>();
                photos.add(photo);
                photos.add(photo);
                photos.add(photo);
                photos.add(photo);
                template.setPhotos(photos);

                // The drawing starts again at the GIF size, as rotating does, with the four slots
                // and no history: the photos it had are gone, and rotating is no longer offered.
                background = Bitmap.createBitmap(template.getWidth(), template.getHeight(), Constants.BITMAP_CONFIG);
                canvas.setBitmap(background);
                binding.activityTemplateIvBackground.setImageBitmap(background);
                TemplateUtils.drawTemplate(canvas, template);
                movements.clear();
                binding.activityTemplateIbRotate.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Data is read only when the result comes from the gallery and is successful; a
            // cancelled pick leaves the template as it was.
            if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK && data.getData() != null) {
                Uri imageUri = data.getData();
                // The picked image is decoded in full and saved as a PNG under frames. The stored
                // path, not the bitmap, goes into the template, and setting it again replaces any
                // earlier frame path.
                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                template.setFramePath(StorageUtils.saveOriginalBitmap(bitmap, "frames", Bitmap.CompressFormat.PNG));
                TemplateUtils.drawTemplate(canvas, template);
                // -1 records a frame change so that undo clears the frame path.
                movements.add(-1);
                // Rotating would replace the drawing, so it is offered only while the template is
                // empty.
                binding.activityTemplateIbRotate.setVisibility(View.GONE);
            }
        } catch (IOException e) {
            // An IOException is only logged; nothing is shown to the user.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_template, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_activity_template_undo:
                // Undo pops the newest history entry: -1 clears the frame, and anything else drops
                // the last photo. That is the photo the entry recorded, because photos are only
                // appended here. With an empty history nothing changes.
                if (!movements.isEmpty()) {
                    if (movements.get(movements.size() - 1) == -1)
                        template.setFramePath(null);
                    else
                        template.getPhotos().remove(template.getPhotos().size() - 1);

                    movements.remove(movements.size() - 1);
                    TemplateUtils.drawTemplate(canvas, template);
                }
                // Hiding and showing the image view again makes it redraw, so the bitmap that
                // drawTemplate changed in place is shown.
                binding.activityTemplateIvBackground.setVisibility(View.GONE);
                binding.activityTemplateIvBackground.setVisibility(View.VISIBLE);
                // Rotation is offered again only once undo has left the template with neither
                // photos nor a frame; after GIF mode the photos stay, so it remains hidden.
                binding.activityTemplateIbRotate.setVisibility(template.getPhotos().isEmpty() && template.getFramePath() == null ? View.VISIBLE : View.GONE);
                return true;
            case R.id.menu_activity_template_save:
                // A template needs at least one photo to be saved; a frame alone is refused with
                // an error toast and the screen stays open.
                if (!template.getPhotos().isEmpty()) {
                    Toast.makeText(this, R.string.activity_template_message_create, Toast.LENGTH_LONG).show();
                    setResult(RESULT_OK, new Intent().putExtra(TEMPLATE_EXTRA, template));
                    finish();
                } else
                    Toast.makeText(this, R.string.activity_template_error_empty, Toast.LENGTH_LONG).show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Called by PhotoDialog with the new slot. Rotation is hidden until undo empties the template,
     * the photo is appended and drawn, and its index goes onto the history.
     */
    @Override
    public void onPhotoAdded(Photo photo) {
        binding.activityTemplateIbRotate.setVisibility(View.GONE);
        template.getPhotos().add(photo);
        TemplateUtils.drawTemplate(canvas, template);
        movements.add(template.getPhotos().size() - 1);
    }

    @Override
    public Intent getSupportParentActivityIntent() {
        // Up closes this screen instead of navigating to a parent; returning null leaves no parent
        // intent to start.
        finish();
        return null;
    }
}
