/*
 * Stand-in for the camera device's preview view (com.google.android.cameraview). There is no
 * camera here: the view is a plain grey area, and takePicture() hands the callbacks a JPEG, the
 * file named by the system property "camera.picture" when set, else a plain frame of its own.
 */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CameraView extends FrameLayout {

    public static final int FACING_BACK = 0;
    public static final int FACING_FRONT = 1;

    /** The system property naming the picture file that takePicture() delivers. */
    public static final String PICTURE_PROPERTY = "camera.picture";

    private final List<Callback> callbacks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int facing = FACING_BACK;
    private boolean opened;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
    }

    public void start() {
        opened = true;
    }

    public void stop() {
        opened = false;
    }

    public boolean isCameraOpened() {
        return opened;
    }

    public void setFacing(int facing) {
        this.facing = facing;
    }

    public int getFacing() {
        return facing;
    }

    public Set<String> getSupportedAspectRatios() {
        return new LinkedHashSet<>(Arrays.asList("4:3", "16:9"));
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    /**
     * Delivers the picture to every callback on the main thread, as a camera does once the shot is
     * taken. Nothing happens while the camera is not started.
     */
    public void takePicture() {
        if (!opened) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                byte[] data = picture();
                for (Callback callback : new ArrayList<>(callbacks)) {
                    callback.onPictureTaken(CameraView.this, data);
                }
            }
        });
    }

    private byte[] picture() {
        String file = System.getProperty(PICTURE_PROPERTY);
        if (file != null) {
            try {
                return Files.readAllBytes(Paths.get(file));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Bitmap frame = Bitmap.createBitmap(1200, 1600, Bitmap.Config.ARGB_8888);
        frame.eraseColor(facing == FACING_FRONT ? Color.rgb(60, 120, 60) : Color.rgb(60, 60, 120));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public abstract static class Callback {
        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
