/*
 * Builds template layouts and renders them: a default template sized from the screen orientation
 * and the photo/GIF mode preference, a preview with translucent photo slots, the final picture
 * with the captured photos placed at the template's slots, and an animated GIF made from photos
 * and optional masks. drawTemplate and drawFinal both draw the frame image last, over everything
 * else, at the top-left corner. montarGif writes its result under the event's gifs folder, using
 * the same external-storage layout as StorageUtils.
 */
package es.rennetec.campic.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Environment;

import es.rennetec.campic.Application;
import es.rennetec.campic.R;
import es.rennetec.campic.model.Photo;
import es.rennetec.campic.model.Template;
import es.rennetec.campic.util.gson.AnimatedGifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class TemplateUtils
{

    /**
     * Portrait gives a vertical 1200x1800 template, and any other orientation gives a horizontal
     * 1800x1200 one. In "foto" mode one slot covers the whole template. In any other mode the list
     * holds the same 450x675 Photo object at 0,0 four times.
     */
    public static Template getDefaultTemplate(Context c)
    {
        Template template = new Template();

        Configuration config = c.getResources().getConfiguration();
        if (config.orientation == Configuration.ORIENTATION_PORTRAIT)
        		template.setOrientation("vertical");
        else
            template.setOrientation("horizontal");

        if (template.getOrientation().equals("vertical")) {
        	template.setWidth(1200);
        	template.setHeight(1800);
        } else {
        	template.setWidth(1800);
        	template.setHeight(1200);
        }

        template.setPhotosOrientation(template.getOrientation());

        template.setFotoGif(SharedPreferencesUtils.getString(
                R.string.configuration_preferences_key,
                R.string.configuration_fotogif_preference,
                "foto"));
        
        ArrayList<Photo> photos = new ArrayList<Photo>();
        
        if (SharedPreferencesUtils.getString(
                R.string.configuration_preferences_key,
                R.string.configuration_fotogif_preference,
                "foto").equals("foto")) {
            Photo photo = new Photo(0, 0, template.getWidth(), template.getHeight());
            photos.add(photo);
        } else {
            Photo photo = new Photo(0, 0, 450, 675);
            for (int i=0; i<4; i++)
              photos.add(photo);
        }
        
        template.setPhotos(photos);
        return template;
    }

    /**
     * Returns a new bitmap of the template's size, with the preview painted on it by drawTemplate.
     */
    public static Bitmap getBitmapTemplate(Template template)
    {
        Bitmap templateBitmap = Bitmap.createBitmap(template.getWidth(),
                template.getHeight(),
                Constants.BITMAP_CONFIG);
        Canvas templateCanvas = new Canvas(templateBitmap);
        drawTemplate(templateCanvas, template);

        return templateBitmap;
    }

    /**
     * Each photo slot becomes a darker translucent box inset by 2 pixels on every side: a 450x675
     * slot at 0,0 gives a 446x671 box at 2,2. A slot must be wider and taller than 4 pixels, or
     * createBitmap throws.
     */
    public static void drawTemplate(Canvas canvas, Template template)
    {
    	// Clears to transparent first because the fill below is translucent (alpha 0x96, 150 of
    	// 255) and would otherwise blend with whatever the canvas already held.
    	canvas.drawColor(0, PorterDuff.Mode.CLEAR);
    	canvas.drawColor(Color.parseColor("#96FFFFFF"));
    	
        for (Photo photo : template.getPhotos())
        {
        	Bitmap photoBitmap = Bitmap.createBitmap(photo.getWidth()-4, 
        			photo.getHeight()-4, Constants.BITMAP_CONFIG);
        	photoBitmap.eraseColor(Color.parseColor("#96000000"));
        	canvas.drawBitmap(photoBitmap, photo.getX()+2, photo.getY()+2, null);
        }
        
        if (template.getFramePath() != null) {
            Bitmap frameBitmap = StorageUtils.getBitmap(template.getFramePath());
            canvas.drawBitmap(frameBitmap, 0, 0, null);
        }
    }

    /**
     * Draws each photo unscaled at the top-left corner of the slot with the same index, in list
     * order, then draws the frame over them. photoPaths must not be longer than the template's
     * photo list. Nothing here scales the photos, so they must already be sized to their slots.
     */
    public static Bitmap drawFinal(Template template, ArrayList<String> photoPaths)
    {
        Bitmap templateBitmap = Bitmap.createBitmap(template.getWidth(),
                template.getHeight(),
                Constants.BITMAP_CONFIG);
        Canvas templateCanvas = new Canvas(templateBitmap);
        
        for (int i = 0; i < photoPaths.size(); i++)
        {
            Bitmap photoBitmap = StorageUtils.getBitmap(photoPaths.get(i));
            templateCanvas.drawBitmap(photoBitmap, template.getPhotos().get(i).getX(),
                    template.getPhotos().get(i).getY(), null);
        }

        if (template.getFramePath() != null) {
            Bitmap frameBitmap = StorageUtils.getBitmap(template.getFramePath());
            templateCanvas.drawBitmap(frameBitmap, 0, 0, null);
        }
        
        return templateBitmap;
    }
    
    /**
     * Builds every frame in memory, then writes the GIF under the event's gifs folder. Frames are
     * 450x675. The mask list, when not empty, must have at least as many entries as photos.
     * Returns the GIF's path, or null when a photo or mask can't be read or the file can't be
     * written.
     */
    public static String montarGif(Template template, ArrayList<String> photoPaths)
    {
    	String event = SharedPreferencesUtils.getString(
                R.string.configuration_preferences_key,
                R.string.configuration_event_name_preference,
                "Demo");
    	
    	ArrayList<String> mascaras = template.getPathGif();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        AnimatedGifEncoder encoder = new AnimatedGifEncoder();
    	encoder.setDelay(500);
    	encoder.setRepeat(0);
        encoder.start(bos);
        
        // Any error while building frames, such as a photo or mask that can't be read, gives no
        // GIF.
        try {
        	for (int j=0; j<photoPaths.size(); j++) {
        	    // Each frame is a fresh 450x675 bitmap. The photo and then its mask are drawn
        	    // unscaled at the top-left corner, so anything beyond 450x675 is cut off.
        	    Bitmap templateBitmap = Bitmap.createBitmap(450, 675, Constants.BITMAP_CONFIG);
        	    Canvas templateCanvas = new Canvas(templateBitmap);
        	    Bitmap bitm = BitmapFactory.decodeFile(photoPaths.get(j));
        	    templateCanvas.drawBitmap(bitm, 0, 0, null);
        	    
        	    // Masks pair with photos by index; a null or empty list gives frames with the
        	    // photos alone.
        	    if (mascaras != null && !mascaras.isEmpty()) {
                    bitm = BitmapFactory.decodeFile(mascaras.get(j));
                    templateCanvas.drawBitmap(bitm, 0, 0, null);
        	    }
        	    
        	    encoder.addFrame(templateBitmap);
        	    // Recycled once addFrame returns; the encoded data builds up in bos and is written
        	    // out only after the loop.
        	    templateBitmap.recycle();
        	}
    	} catch (Exception e) {
    		return null;
    	}
        
        // Called after the last frame and before bos is copied to the file.
        encoder.finish();
        
        File dir = new File(Environment.getExternalStorageDirectory()
        		.toString().concat("/").concat(
        		Application.getContext().getString(R.string.app_name)).concat(
				"/").concat(event).concat("/").concat("gifs"));
        dir.mkdirs();
        // Named by the current time in milliseconds.
        String filename = "GIF-".concat(String.valueOf(System.currentTimeMillis()))
                .concat(".gif");
        File file = new File(dir, filename);
        FileOutputStream fos;
        String filePath = file.getAbsolutePath();
        try {
        	fos = new FileOutputStream(file);
        	fos.write(bos.toByteArray());
        	fos.close();
        } catch (FileNotFoundException e) {
        	return null;
        } catch (IOException e) {
        	return null;
        }
        
        // The path is returned only once the file is written.
        return filePath;
        
    }
}
