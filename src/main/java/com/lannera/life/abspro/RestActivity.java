/*
 * Runs a rest countdown between exercises from Intent extras: the rest length in seconds, the next
 * exercise's name, its frame drawable ids and overall progress. onCreate starts the timer and a
 * rest sound, whose completion triggers a spoken length, then loops the frames as an animation.
 * When the countdown ends or Skip is pressed, it returns RESULT_OK with "change" set to true and
 * finishes. countDownTimer holds the running timer, which is replaced when seconds are added.
 * timeString carries the last shown seconds to the add-seconds handler.
 */
package com.lannera.life.abspro;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class RestActivity extends AppCompatActivity implements View.OnClickListener {


    private int restTime, progress;
    private String name, timeString;
    private int[] image;
    private Button buttonAddSec;
    private TextView textViewSec;
    private ProgressBar progressBarSec;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rest);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);

        readInfo();
        // onTick writes to textViewSec and progressBarSec, which are assigned further down, so
        // those assignments must stay within onCreate.
        makeTimer(restTime);
        makeSound();

        ProgressBar progressBar = findViewById(R.id.progressBarEx);
        progressBar.setProgress(progress);

        progressBarSec = findViewById(R.id.progressBarSec);
        // The bar's max is the rest length, and each tick sets progress to the whole seconds left,
        // so it drains toward zero; e.g. restTime 20 with 7 seconds left shows 7 of 20.
        progressBarSec.setMax(restTime);

        textViewSec = findViewById(R.id.textViewSec);

        buttonAddSec = findViewById(R.id.buttonAddSec);
        buttonAddSec.setText("+" + restTime + getResources().getString(R.string.seconds));

        Button buttonSkip = findViewById(R.id.buttonSkip);

        buttonAddSec.setOnClickListener(this);
        buttonSkip.setOnClickListener(this);

        TextView textViewNextName = findViewById(R.id.textViewNextName);
        textViewNextName.setText(name);

        ImageView imageView = findViewById(R.id.imageView);

        AnimationDrawable animationDrawable = new AnimationDrawable();

        for (int i = 0; i < image.length; i++) {

            // Each drawable id becomes an 800 ms frame; with one-shot off, the sequence repeats.
            animationDrawable.addFrame(getResources().getDrawable(image[i]), 800);
        }
        animationDrawable.setOneShot(false);
        imageView.setImageDrawable(animationDrawable);
        animationDrawable.start();

    }

    private void makeSound() {

        // The rest sound plays first, and the length announcement waits for its completion, so the
        // two never overlap.
        final MediaPlayer mp = MediaPlayer.create(this, R.raw.rest);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                saySeconds();
            }

        });
    }

    private void makeTimer(int restTime) {

        countDownTimer = new CountDownTimer(restTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division; remaining
                // milliseconds are truncated, so 4800 ms gives 4.
                int value = (int) millisUntilFinished / 1000;

                // Countdown sounds for the last five seconds
                switch (value) {

                    case 1:

                        MediaPlayer.create(RestActivity.this, R.raw.ring1).start();

                        break;

                    case 2:

                        MediaPlayer.create(RestActivity.this, R.raw.ring2).start();

                        break;

                    case 3:

                        MediaPlayer.create(RestActivity.this, R.raw.ring3).start();

                        break;

                    case 4:

                        MediaPlayer.create(RestActivity.this, R.raw.ring4).start();

                        break;

                    case 5:

                        MediaPlayer.create(RestActivity.this, R.raw.ring5).start();

                        break;


                }

                // timeString holds the same whole seconds as value, and the add-seconds handler
                // reads it back to restart from the remaining time.
                timeString = String.valueOf(millisUntilFinished / 1000);

                textViewSec.setText(timeString);

                progressBarSec.setProgress(value);

            }

            @Override
            public void onFinish() {

                MediaPlayer.create(RestActivity.this, R.raw.whistle).start();

                // This is the same result as the Skip button gives, so the caller sees a timed-out
                // rest and a skipped one alike.
                Intent intent = new Intent();
                intent.putExtra("change", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        }.start();

    }

    private void readInfo() {

        Intent intent = getIntent();
        restTime = intent.getIntExtra("rest_time", 0);
        name = intent.getStringExtra("name");
        image = intent.getIntArrayExtra("image");
        progress = intent.getIntExtra("progress", 0);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.buttonAddSec:

                // The button is hidden after the first press, so time can be added only once per
                // rest.
                buttonAddSec.setVisibility(View.GONE);
                // The new max is twice the rest length, covering the remaining seconds plus one
                // more rest length; e.g. restTime 20 pressed with 12 left restarts at 32 against a
                // max of 40.
                progressBarSec.setMax(restTime * 2);
                countDownTimer.cancel();
                // This relies on timeString from at least one tick; before the first tick it is
                // null, and Integer.valueOf throws NumberFormatException.
                makeTimer(Integer.valueOf(timeString) + restTime);

                break;

            case R.id.buttonSkip:

                Intent intent = new Intent();
                intent.putExtra("change", true);
                setResult(RESULT_OK, intent);
                countDownTimer.cancel();
                finish();
                break;


        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Only Yes leaves; it cancels the timer and finishes without setResult, so the caller
            // gets the default cancelled result instead of "change".
            DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            countDownTimer.cancel();
                            finish();
                            break;

                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                }
            };

            AlertDialog.Builder exit = new AlertDialog.Builder(this);
            exit.setMessage("Are you sure you want to leave?").setPositiveButton("Yes", exitListener)
                    .setNegativeButton("No", exitListener).show();

            // Handled here, so that only the dialog's Yes leaves the screen.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops a later onFinish from playing the whistle and setting a result after leaving.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void saySeconds() {

        // Only rest lengths of 15 and 20 seconds have a spoken announcement; any other length
        // plays nothing after the rest sound.
        if (restTime == 15) {

            MediaPlayer.create(this, R.raw.second15_sound).start();

        }else if(restTime == 20){
            MediaPlayer.create(this, R.raw.second20_sound).start();
        }
    }

}
