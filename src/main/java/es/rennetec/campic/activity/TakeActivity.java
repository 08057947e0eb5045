/*
 * Takes one picture per photo slot of the template received in the intent, each after a countdown,
 * and saves each picture at its slot's size. Each countdown, started after a one-second delay,
 * ends by taking a picture. The camera callback saves it on a worker thread, releases a semaphore
 * permit and schedules the next countdown while slots remain. A closing thread waits for as many
 * permits as there are slots, deletes the files listed as repeated and finishes the activity.
 */
package es.rennetec.campic.activity;

import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;

import com.google.android.cameraview.CameraView;

import es.rennetec.campic.R;
import es.rennetec.campic.databinding.ActivityTakeBinding;
import es.rennetec.campic.model.Photo;
import es.rennetec.campic.model.Template;
import es.rennetec.campic.util.Constants;
import es.rennetec.campic.util.SharedPreferencesUtils;
import es.rennetec.campic.util.StorageUtils;
import es.rennetec.campic.util.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class TakeActivity extends AppCompatActivity {

    private ActivityTakeBinding binding;
    private Template template;
    public static final String TEMPLATE_EXTRA = "TEMPLATE_EXTRA";
    public static final String PHOTOS_COUNT_EXTRA = "PHOTOS_COUNT_EXTRA";
    /**
     * Starts at zero and gets one permit per saved picture; the closing thread takes all of them
     * at once.
     */
    private Semaphore semaphore = new Semaphore(0);
    private CountDownTimer countDownTimer;
    private int seconds;
    private int photosCount;
    /**
     * taken counts pictures requested, remaining counts slots still without a saved picture, and
     * repeated holds indexes into paths of pictures to discard.
     */
    private int taken;
    private ArrayList<String> paths;
    private ArrayList<Integer> repeated;
    private int countDown;
    private int remaining;
    private Timer timer;
    private Thread closing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_take);
        ViewUtils.fullScreen(this);

        String background = SharedPreferencesUtils.getString(R.string.configuration_preferences_key, R.string.configuration_start_background_path_preference,
                "Demo");
        // An empty path leaves the image view without an image; the default Demo is passed on to
        // getBitmap.
        if (background != null && !background.isEmpty()) {
            binding.activityTakeIvBackground.setImageBitmap(StorageUtils.getBitmap(background));
        }
        binding.activityTakeIvBackground.setBackgroundColor(Color.TRANSPARENT);

        int opcion = SharedPreferencesUtils.getInt(R.string.configuration_preferences_key,
                R.string.configuration_start_background_preference, Constants.DEFAULT_START_BACKGROUND);
        binding.setBackgroundOption(opcion);

        template = getIntent().getParcelableExtra(TEMPLATE_EXTRA);
        paths = new ArrayList<>();
        repeated = new ArrayList<>();
        countDown = SharedPreferencesUtils.getInt(R.string.configuration_preferences_key, R.string.configuration_countdown_take_preference,
                Constants.DEFAULT_TAKE_COUNTDOWN);
        // Fixes both how many pictures are taken and how many permits the closing thread waits
        // for.
        photosCount = template.getPhotos().size();
        taken = 0;
        remaining = photosCount;

        // Runs countDown plus one seconds in one-second ticks; with a countdown of 3 it lasts 4000
        // ms before onFinish fires. Ticks do nothing.
        countDownTimer = new CountDownTimer(TimeUnit.SECONDS.toMillis(countDown + 1), TimeUnit.SECONDS.toMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // taken is raised right after the request, before the picture arrives, so
                        // the callback sees a count that includes this picture.
                        binding.activityTakeCameraView.takePicture();
                        taken++;
                    }
                });
            }
        };

        binding.activityTakeCameraView.addCallback(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView cameraView, final byte[] data) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The slot index subtracts one for the picture just counted and one per
                        // repeated entry: with none repeated, the first picture (taken 1) fills
                        // slot 0 and the second fills slot 1.
                        Photo foto = template.getPhotos().get((taken-1-repeated.size()));
                        paths.add(StorageUtils.saveBitmap(BitmapFactory.decodeByteArray(data, 0, data.length), "data",
                                foto.getWidth(), foto.getHeight(), binding.activityTakeCameraView.getFacing(),0));
                        semaphore.release();
                        // Each saved picture starts the next slot's countdown until every slot
                        // has its picture.
                        if (--remaining > 0) {
                            initCountdown();
                        }
                    }
                }).start();
            }
        });

        // Waits until every photo has been saved, then drops the repeated ones and closes.
        // onDestroy interrupts it if the screen goes first.
        closing = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // With zero slots the acquire returns at once and the activity finishes
                    // without a picture.
                    semaphore.acquire(photosCount);

                    ArrayList<String> subpaths = new ArrayList<>();
                    for (Integer index : repeated) {
                        // Each repeated entry indexes paths: its file is deleted and its path
                        // collected. Removal by value comes after the loop, so the indexes stay
                        // valid while iterating.
                        File file = new File(paths.get(index));
                        file.delete();
                        subpaths.add(paths.get(index));
                    }

                    paths.removeAll(subpaths);

                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        closing.start();
    }

    public void initCountdown() {
        final Timer timer = new Timer();
        this.timer = timer;
        // Each onResume, and each saved picture but the last, schedules a fresh one-second delay
        // before the countdown starts. The timer's thread ends once its one task has run.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                seconds = countDown;
                countDownTimer.start();
                timer.cancel();
            }
        }, 1000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!binding.activityTakeCameraView.isCameraOpened()) {
            binding.activityTakeCameraView.start();
        }
        initCountdown();
    }

    @Override
    protected void onPause() {
        // The countdown, and its delay if still pending, is cancelled only when the camera was
        // open, and onResume schedules it again.
        if (binding.activityTakeCameraView.isCameraOpened()) {
            binding.activityTakeCameraView.stop();
            countDownTimer.cancel();
            timer.cancel();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Interrupting the waiting closing thread sends it through its catch, which does not call
        // finish.
        closing.interrupt();
        super.onDestroy();
    }


}
