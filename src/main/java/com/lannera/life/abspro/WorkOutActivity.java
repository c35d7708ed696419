/*
 * Runs a workout passed in the launching intent: exercise names, each exercise's seconds, the rest
 * length, the exercise count and a comma-separated list of frame ids. startExercise shows the
 * current exercise's name, progress and a looping two-frame animation, then starts a countdown
 * that ticks once a second. When the countdown finishes or Skip is pressed, endExercise adds the
 * seconds done to the total and advances to the next exercise. It then opens RestActivity for a
 * result, or after the last exercise opens ProgressActivity and finishes. onActivityResult resumes
 * a paused countdown, starts the next exercise after a rest that returns "change", and otherwise
 * finishes. The callbacks share current, secondsLeft, time and skipEx.
 */
package com.lannera.life.abspro;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Runs the program that ShowExercisesActivity sends: each exercise counts down in turn, with a
 * rest between two, and the results screen follows the last one.
 */
public class WorkOutActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes that tell onActivityResult whether a pause or a rest screen has returned.
     */
    private static final int REST = 1, PAUSE = 2;

    private String[] names;
    private int[] times, images;
    /**
     * current is the index of the running exercise and also the count of finished ones.
     * secondsLeft is the last value the countdown showed, time is the total seconds spent, and
     * skipEx counts skipped exercises.
     */
    private int restTime, nex, current, secondsLeft, time, skipEx;
    private TextView textViewName, textViewSec;
    private ImageView imageView;
    private ProgressBar progressBarEx;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_out);

        // Must run before startExercise, which indexes names, times and images.
        readInfo();

        textViewName = findViewById(R.id.textViewName);
        textViewSec = findViewById(R.id.textViewSec);
        imageView = findViewById(R.id.imageView);
        progressBarEx = findViewById(R.id.progressBarEx);

        Button buttonPause = findViewById(R.id.buttonPause);
        Button buttonSkip = findViewById(R.id.buttonSkip);
        buttonPause.setOnClickListener(this);
        buttonSkip.setOnClickListener(this);

        // Comes after the findViewById calls, since startExercise writes into those views at once.
        startExercise();
    }

    private void readInfo() {

        Intent intent = getIntent();
        names = intent.getStringArrayExtra("names");
        times = intent.getIntArrayExtra("times");
        restTime = intent.getIntExtra("rest_time", 0);
        nex = intent.getIntExtra("nex", 0);

        // Two frame ids per exercise, in order, each followed by a comma.
        String[] ids = intent.getStringExtra("imagesString").split(",");
        images = new int[ids.length];
        // String.split drops trailing empty strings, so a final comma adds no entry. Any other
        // non-numeric piece makes Integer.parseInt throw and stops onCreate.
        for (int i = 0; i < ids.length; i++)
            images[i] = Integer.parseInt(ids[i]);
    }

    /**
     * Each exercise owns two consecutive slots, so exercise 3 reads images[6] and images[7].
     */
    private int[] image(int exercise) {
        return new int[]{images[exercise * 2], images[exercise * 2 + 1]};
    }

    // The share of the workout's exercises that are over, in percent.
    private int progress() {
        // Integer division truncates, so 1 of 3 exercises done gives 33.
        return current * 100 / nex;
    }

    private void startExercise() {

        textViewName.setText(names[current]);
        progressBarEx.setProgress(progress());

        AnimationDrawable animationDrawable = new AnimationDrawable();
        // Each of the two frames shows for 800 ms, and the animation loops until it is replaced.
        for (int id : image(current))
            animationDrawable.addFrame(getResources().getDrawable(id), 800);
        animationDrawable.setOneShot(false);
        imageView.setImageDrawable(animationDrawable);
        animationDrawable.start();

        makeTimer(times[current]);
    }

    private void makeTimer(int seconds) {

        // The total time runs in milliseconds with a tick every 1000 ms. A resumed pause passes
        // secondsLeft, so it restarts on a whole second.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up so that a tick at 29.99 s remaining shows 30 rather than 29.
                secondsLeft = (int) Math.ceil(millisUntilFinished / 1000.0);
                textViewSec.setText(String.valueOf(secondsLeft));
            }

            @Override
            public void onFinish() {
                // The last tick may have left 1, so zeroing it makes endExercise count the full
                // duration.
                secondsLeft = 0;
                endExercise();
            }
        }.start();
    }

    private void endExercise() {

        // Adds only the seconds done: skipping a 30-second exercise at 25 left adds 5.
        time += times[current] - secondsLeft;
        // Advanced before the rest opens, so the rest shows the next exercise and progress counts
        // this one as done.
        current++;

        if (current < nex) {
            Intent intent = new Intent(this, RestActivity.class);
            intent.putExtra("rest_time", restTime);
            intent.putExtra("name", names[current]);
            intent.putExtra("image", image(current));
            intent.putExtra("progress", progress());
            // The rest's answer arrives in onActivityResult under REST.
            startActivityForResult(intent, REST);
        } else {
            Intent intent = new Intent(this, ProgressActivity.class);
            intent.putExtra("time", time);
            intent.putExtra("skipEx", skipEx);
            intent.putExtra("nex", nex);
            startActivity(intent);
            // Removes the workout, so going back from the results does not return to a finished
            // countdown.
            finish();
        }
    }

    @Override
    public void onClick(View view) {

        // Cancelled on both buttons. Pause restarts a new timer later from secondsLeft, and Skip
        // must stop the old timer so that its onFinish cannot call endExercise a second time.
        countDownTimer.cancel();

        switch (view.getId()) {

            case R.id.buttonPause:

                Intent intent = new Intent(this, PauseActivity.class);
                intent.putExtra("name", names[current]);
                intent.putExtra("time", String.valueOf(secondsLeft));
                intent.putExtra("image", image(current));
                intent.putExtra("progress", progress());
                startActivityForResult(intent, PAUSE);
                break;

            case R.id.buttonSkip:

                // A skipped exercise still adds its seconds done to time in endExercise.
                skipEx++;
                endExercise();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Pause returns no result: the countdown goes on from where it stopped. A rest left
        // through its back dialog returns no "change", and that ends the workout.
        if (requestCode == PAUSE)
            makeTimer(secondsLeft);
        else if (data != null && data.getBooleanExtra("change", false))
            startExercise();
        else
            finish();
    }

    @Override
    protected void onDestroy() {
        // Stops a later onFinish from opening the next screen after leaving.
        countDownTimer.cancel();
        super.onDestroy();
    }
}
