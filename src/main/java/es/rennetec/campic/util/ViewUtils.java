package es.rennetec.campic.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;

/**
 * View helpers shared by the screens and adapters.
 */
public class ViewUtils {

    /**
     * Hides the status and navigation bars; they come back for a while on a swipe from the edge.
     */
    public static void fullScreen(Activity activity) {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * A drawable of the bitmap with its corners rounded by a tenth of its shorter side.
     */
    public static Drawable getRoundedDrawable(Activity activity, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
        drawable.setCornerRadius(Math.min(bitmap.getWidth(), bitmap.getHeight()) / 10f);
        drawable.setAntiAlias(true);
        return drawable;
    }
}
