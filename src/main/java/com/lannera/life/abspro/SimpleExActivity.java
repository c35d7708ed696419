/*
 * Shows a single exercise: readInfo takes the "name" and "images" extras, the name fills the
 * title, and each image id becomes an 800 ms frame of a looping animation. The exit button only
 * finishes this activity. readInfo must run before the views are filled, since both fields come
 * from it.
 */
package com.lannera.life.abspro;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class SimpleExActivity extends AppCompatActivity {

    private String name;
    private int[] images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_ex);

        readInfo();

        getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        TextView title = findViewById(R.id.textViewName);
        title.setText(name);
        ImageView img = findViewById(R.id.imageView);

        AnimationDrawable frameAnimation = new AnimationDrawable();
        // images is null when the "images" extra is absent, and images.length then throws, so
        // callers must send the array.
        for (int i = 0; i < images.length; i++)
            frameAnimation.addFrame(getResources().getDrawable(images[i]), 800);
        frameAnimation.setOneShot(false);

        img.setImageDrawable(frameAnimation);
        // Started after setImageDrawable so the running animation is the one attached to the view.
        frameAnimation.start();

        Button exit = findViewById(R.id.buttonExit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void readInfo(){
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        images = intent.getIntArrayExtra("images");
    }
}
