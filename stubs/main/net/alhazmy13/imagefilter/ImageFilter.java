/*
 * Stand-in for the image filter library (net.alhazmy13.imagefilter): a few filters that work on
 * the pixels and return a new bitmap, leaving the source unchanged.
 */
package net.alhazmy13.imagefilter;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ImageFilter {

    public enum Filter {
        GRAY, OLD, INVERT
    }

    public static Bitmap applyFilter(Bitmap source, Filter filter) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = Color.red(c);
            int g = Color.green(c);
            int b = Color.blue(c);
            switch (filter) {
                case GRAY:
                    int y = (r * 299 + g * 587 + b * 114) / 1000;
                    r = y;
                    g = y;
                    b = y;
                    break;
                case OLD:
                    int sr = (int) (r * 0.393 + g * 0.769 + b * 0.189);
                    int sg = (int) (r * 0.349 + g * 0.686 + b * 0.168);
                    int sb = (int) (r * 0.272 + g * 0.534 + b * 0.131);
                    r = Math.min(255, sr);
                    g = Math.min(255, sg);
                    b = Math.min(255, sb);
                    break;
                case INVERT:
                    r = 255 - r;
                    g = 255 - g;
                    b = 255 - b;
                    break;
            }
            pixels[i] = Color.argb(Color.alpha(c), r, g, b);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }
}
