/*
 * Shows a workout summary from three Intent ints: the total exercise count nex, the skipped count
 * skipEx and the elapsed seconds. It derives a percentage from them and puts it in the bar and the
 * text. It then formats the time, shows done and skipped counts, and clears the star images the
 * percentage does not earn. Finish just closes the screen.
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

public class ProgressActivity extends AppCompatActivity implements View.OnClickListener {


    private int nex, time, skipEx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);

        readInfo();

        ProgressBar progressBar = findViewById(R.id.progressBar);

        progressBar.setMax(100);
        // Uses integer division. For example, nex 7 and skipEx 2 give 200/7 = 28, so progress is
        // 72. With no skips, progress is exactly 100, and with all skipped it is 0. A nex of 0
        // throws ArithmeticException.
        int progress = 100 - ((100 * skipEx) / nex);
        progressBar.setProgress(progress);

        TextView textViewProgress = findViewById(R.id.textViewProgress);
        textViewProgress.setText(String.valueOf(progress));

        TextView textViewTime = findViewById(R.id.textViewTime);

        String t;

        // Times of 60 seconds or less take the else branch, so exactly 60 shows as "60" plus the
        // seconds label.
        if (time>60){
            int minutes=time/60;
            // The leftover fraction of a minute is turned back into seconds and rounded; e.g. time
            // 125 gives 2 minutes and 0.0833 * 60 = 5 seconds, shown as "2,5".
            float minuteFraction=time/60f-minutes;
            String seconds =String.valueOf(Math.round(minuteFraction*60));
            // Only the leading digit of the leftover seconds is kept, whichever branch runs; for
            // time 150 the leftover is "30", so the text is "2,3".
            if(seconds.length()>1){
                int firstDigit=Integer.parseInt(seconds.substring(0,1));
                t=minutes+","+firstDigit+getResources().getString(R.string.seconds);
            }else {
                int firstDigit=Integer.parseInt(String.valueOf(seconds.charAt(0)));
                t=minutes+","+firstDigit+getResources().getString(R.string.seconds);
            }
            textViewTime.setText(t);
        }else {
            textViewTime.setText(time+getResources().getString(R.string.seconds));
        }

        TextView textViewSkip = findViewById(R.id.textViewSkip);
        textViewSkip.setText(String.valueOf(skipEx));

        TextView textViewEx = findViewById(R.id.textViewEx);
        textViewEx.setText(String.valueOf(nex - skipEx));

        Button buttonFinish = findViewById(R.id.buttonFinish);
        buttonFinish.setOnClickListener(this);

        ImageView imageView1 = findViewById(R.id.imageView1);
        ImageView imageView2 = findViewById(R.id.imageView2);
        ImageView imageView3 = findViewById(R.id.imageView3);

        // Hide the stars that the progress does not earn
        if (progress == 0) {
            imageView1.setImageDrawable(null);
            imageView2.setImageDrawable(null);
            imageView3.setImageDrawable(null);
        }

        // Tiers: 1 to 33 keeps only the first star, 34 to 69 keeps two, and 70 or more leaves all
        // three as set in the layout.
        if (progress > 0 && progress < 34) {
            imageView2.setImageDrawable(null);
            imageView3.setImageDrawable(null);
        }

        if (progress >= 34 && progress < 70) {
            imageView3.setImageDrawable(null);
        }

    }

    private void readInfo() {

        Intent intent = getIntent();
        time = intent.getIntExtra("time", 0);
        skipEx = intent.getIntExtra("skipEx", 0);
        // Absent extras become 0; a zero nex then breaks the division in onCreate.
        nex = intent.getIntExtra("nex", 0);

    }

    @Override
    public void onClick(View view) {
        finish();
    }
}
