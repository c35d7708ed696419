/*
 * Shows a paused exercise from the values in its launching Intent: name, a time string, image
 * drawable ids and overall progress. Pressing Play closes it, uncovering the screen beneath.
 */
package com.lannera.life.abspro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PauseActivity extends AppCompatActivity {

    private String name,time;
    private int progress;
    private int[] image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pause);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);

        // This must come before the view setup below, which reads every field it sets.
        readInfo();

        TextView textViewName = findViewById(R.id.textViewName);
        textViewName.setText(name);

        TextView textViewSec = findViewById(R.id.textViewSec);
        // The time extra is read as a String and shown with the seconds label appended.
        textViewSec.setText(time+getResources().getString(R.string.seconds));

        ProgressBar progressBar = findViewById(R.id.progressBarEx);
        progressBar.setProgress(progress);

        ImageView imageView = findViewById(R.id.imageView);
        // Only the first frame is shown, so the image array must hold at least one id.
        imageView.setImageDrawable(getResources().getDrawable(image[0]));

        Button buttonPlay = findViewById(R.id.buttonPlay);
        buttonPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whichever activity started this one; no result is set.
                finish();
            }
        });

    }

    private void readInfo() {

        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        time = intent.getStringExtra("time");
        image = intent.getIntArrayExtra("image");
        // A missing progress extra shows as 0.
        progress = intent.getIntExtra("progress",0);
    }
}
