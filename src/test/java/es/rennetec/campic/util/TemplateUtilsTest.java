/*
 * Checks the template helpers. montarGif builds an animated GIF from photo files, and drawFinal
 * composes photos into template slots under a frame. getDefaultTemplate returns a one-slot photo
 * template or a four-slot GIF template, depending on the stored mode and the screen orientation.
 * Test images are written as PNG files to a temp folder and passed by path, and GIF output is read
 * back with ImageIO frame by frame to check count, size and pixel colours.
 */
package es.rennetec.campic.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;

import es.rennetec.campic.AppRun;
import es.rennetec.campic.R;
import es.rennetec.campic.model.Photo;
import es.rennetec.campic.model.Template;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class TemplateUtilsTest {

    private File dir;

    @Before
    public void setUp() throws Exception {
        AppRun.preparePhone();
        dir = AppRun.tempDir().toFile();
    }

    /**
     * Writes a solid-colour PNG of the given size and returns its path; PNG keeps the colour
     * exact.
     */
    private String image(String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void montarGifWritesOneAnimatedFramePerPhoto() throws Exception {
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_fotogif_preference, "gif");
        Template template = TemplateUtils.getDefaultTemplate(RuntimeEnvironment.getApplication());
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 0; i < colors.length; i++) {
            photos.add(image("p" + i + ".png", 450, 675, colors[i]));
        }
        // A busy first photo fills the compression table many times over.
        int[] busy = new int[450 * 675];
        for (int i = 0; i < busy.length; i++) {
            // Each channel comes from a different arithmetic pattern, so neighbouring pixels
            // rarely repeat.
            busy[i] = Color.rgb((i * 7) % 256, (i * i) % 256, (i / 450 ^ i % 450) % 256);
        }
        Bitmap bitmap = Bitmap.createBitmap(busy, 450, 675, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(photos.get(0))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With gif mode stored, the default template has four slots, one per photo, and the GIF
        // goes to the Demo gifs folder.
        String path = TemplateUtils.montarGif(template, photos);
        assertTrue(path, path.startsWith(new File(Environment.getExternalStorageDirectory(), "CabinaFotos/Demo/gifs/GIF-").getPath()));

        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
            reader.setInput(in);
            assertEquals(4, reader.getNumImages(true));
            BufferedImage first = reader.read(0);
            for (int i = 0; i < busy.length; i++) {
                int c = busy[i];
                // Every pixel of the first frame must match a fixed 3-3-2 quantisation. Red and
                // green keep their top three bits, rescaled over 0 to 255 in steps of 255/7; blue
                // keeps its top two bits, in steps of 255/3. For example, red 200 gives 200>>5 =
                // 6, and 6*255/7 = 218.
                int expected = Color.rgb((Color.red(c) >> 5) * 255 / 7, (Color.green(c) >> 5) * 255 / 7, (Color.blue(c) >> 6) * 255 / 3);
                assertEquals(expected & 0xffffff, first.getRGB(i % 450, i / 450) & 0xffffff);
            }
            for (int i = 1; i < colors.length; i++) {
                BufferedImage frame = reader.read(i);
                assertEquals(450, frame.getWidth());
                assertEquals(675, frame.getHeight());
                // The solid frames keep their exact colour, because channel values 0 and 255 come
                // through that quantisation unchanged.
                assertEquals(colors[i] & 0xffffff, frame.getRGB(200, 300) & 0xffffff);
            }
        }
    }

    @Test
    public void montarGifDrawsEachFrameImageOverItsPhoto() throws Exception {
        Template template = new Template();
        // Two 450x100 black frame images, one per photo, are drawn over the top of each photo.
        template.setPathGif(new ArrayList<>(Arrays.asList(image("f0.png", 450, 100, Color.BLACK), image("f1.png", 450, 100, Color.BLACK))));
        String path = TemplateUtils.montarGif(template, new ArrayList<>(Arrays.asList(
                image("a.png", 450, 675, Color.RED), image("b.png", 450, 675, Color.BLUE))));
        ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(path))) {
            reader.setInput(in);
            assertEquals(2, reader.getNumImages(true));
            BufferedImage second = reader.read(1);
            // Within the frame image's 100 rows the second frame is black; below them the blue
            // photo shows.
            assertEquals(0, second.getRGB(10, 10) & 0xffffff);
            assertEquals(Color.BLUE & 0xffffff, second.getRGB(10, 600) & 0xffffff);
        }

        // A frame image missing for a photo, or a gifs folder that can't be written, gives no GIF.
        assertNull(TemplateUtils.montarGif(template, new ArrayList<>(Arrays.asList(
                image("c.png", 450, 675, Color.RED), image("d.png", 450, 675, Color.RED), image("e.png", 450, 675, Color.RED)))));
        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_event_name_preference, "boda");
        File gifs = new File(Environment.getExternalStorageDirectory(), "CabinaFotos/boda/gifs");
        gifs.getParentFile().mkdirs();
        // With the event set, montarGif writes under the boda folder, and a plain file with the
        // gifs name blocks that folder from being used.
        assertTrue(gifs.createNewFile());
        assertNull(TemplateUtils.montarGif(new Template(), new ArrayList<>(Arrays.asList(image("f.png", 450, 675, Color.RED)))));
    }

    @Test
    public void drawFinalPutsPhotosInTheirSlotsUnderTheFrame() throws Exception {
        Template template = new Template();
        template.setWidth(1200);
        template.setHeight(1800);
        // Two 600x900 slots sit at opposite corners of the 1200x1800 canvas, leaving the top right
        // and bottom left empty.
        template.setPhotos(new ArrayList<>(Arrays.asList(new Photo(0, 0, 600, 900), new Photo(600, 900, 600, 900))));
        Bitmap frame = Bitmap.createBitmap(1200, 1800, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.TRANSPARENT);
        frame.setPixel(100, 100, Color.BLACK);
        File framePath = new File(dir, "frame.png");
        try (FileOutputStream out = new FileOutputStream(framePath)) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        template.setFramePath(framePath.getPath());

        Bitmap result = TemplateUtils.drawFinal(template, new ArrayList<>(Arrays.asList(
                image("a.png", 600, 900, Color.RED), image("b.png", 600, 900, Color.BLUE))));
        assertEquals(1200, result.getWidth());
        assertEquals(Color.RED, result.getPixel(300, 450));
        assertEquals(Color.BLUE, result.getPixel(900, 1350));
        // The frame's single black pixel lies inside the red slot yet wins, so the frame is drawn
        // after the photos.
        assertEquals(Color.BLACK, result.getPixel(100, 100));
        // A point outside both slots that is transparent in the frame stays transparent.
        assertEquals(Color.TRANSPARENT, result.getPixel(900, 100));
    }

    @Test
    public void defaultTemplateIsOneFullSlotForPhotosOrFourGifFrames() {
        // With no stored mode and the default portrait qualifier, the template is one vertical
        // foto slot covering the whole 1200x1800 canvas.
        Template photo = TemplateUtils.getDefaultTemplate(RuntimeEnvironment.getApplication());
        assertEquals("vertical", photo.getOrientation());
        assertEquals("foto", photo.getFotoGif());
        assertEquals(1, photo.getPhotos().size());
        assertEquals(1200, photo.getPhotos().get(0).getWidth());
        assertEquals(1800, photo.getPhotos().get(0).getHeight());

        SharedPreferencesUtils.saveString(R.string.configuration_preferences_key, R.string.configuration_fotogif_preference, "gif");
        Template gif = TemplateUtils.getDefaultTemplate(RuntimeEnvironment.getApplication());
        assertEquals(4, gif.getPhotos().size());
        // The four GIF slots are the same Photo object, so a change to one slot's size changes all
        // four.
        assertSame(gif.getPhotos().get(0), gif.getPhotos().get(3));
        assertEquals(675, gif.getPhotos().get(0).getHeight());
    }

    @Test
    @Config(qualifiers = "land")
    public void defaultTemplateInLandscapeIsHorizontal() {
        // The land qualifier makes the default template horizontal, with its single slot at
        // 1800x1200.
        Template template = TemplateUtils.getDefaultTemplate(RuntimeEnvironment.getApplication());
        assertEquals("horizontal", template.getPhotosOrientation());
        assertEquals(1800, template.getPhotos().get(0).getWidth());
        assertEquals(1200, template.getPhotos().get(0).getHeight());
    }
}
