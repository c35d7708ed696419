/*
 * Shows one workout program, chosen by an integer "index" passed in the launching intent, as a
 * list of its exercises, and starts WorkOutActivity when the start button is pressed. onCreate
 * loads a banner ad, then makeHeader reads the title, image and index extras. makeListView then
 * fills three parallel arrays (names, two frame image ids per exercise, times) and restTime
 * through one of six program methods, picked by index 0 to 5. Those arrays feed the ELVGroup rows
 * shown by the adapter, and onClick later reads the same arrays to build the workout intent, so
 * makeListView must have run before any click.
 */
package com.lannera.life.abspro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannera.life.abspro.activitys.exercises.before.ExerciseListViewAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class ShowExercisesActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Exercise titles in program order; slot i lines up with images[i] and times[i], and all three
     * arrays are 10 long after makeListView.
     */
    private String[] names;
    /**
     * Two drawable ids per exercise, in the order they appear as frames; some exercises hold the
     * same id in both slots.
     */
    private int[][] images;
    /**
     * Time value per exercise, passed unchanged to WorkOutActivity and to the list rows.
     */
    private int[] times;
    /**
     * Program selector from the "index" extra; -1 when the extra is absent, which matches no
     * program.
     */
    private int index;
    /**
     * Rest value of the chosen program, sent as "rest_time"; it keeps its default of 0 when no
     * program method runs.
     */
    private int restTime;

    /**
     * Row models for the ListView, one per array slot, rebuilt on each makeListView call.
     */
    private List<ELVGroup> groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_exercises);

        // The ad is requested before the list is built, but nothing below waits for it to load.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
        adView.loadAd(adRequest);

        // makeHeader must run first: it reads index, which makeListView switches on to choose the
        // program.
        makeHeader();
        makeListView();

        // The activity itself is the listener, so a tap goes to onClick, which relies on the
        // arrays filled by makeListView.
        Button btnStart = findViewById(R.id.button);
        btnStart.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Names and times go as arrays, images as one string, and rest and "nex" as plain ints.
        Intent intent = new Intent(this, WorkOutActivity.class);
        intent.putExtra("names", names);
        intent.putExtra("times", times);

        // All image ids, flattened into a comma-separated list
        String strImages = "";
        // Row-major walk, so exercise k's frames land at positions 2k and 2k+1; for example
        // {{a,b},{c,d}} gives "a,b,c,d," with a trailing comma after the last id.
        for (int i = 0; i < images.length; i++)
            for (int j = 0; j < images[i].length; j++)
                strImages += images[i][j] + ",";
        intent.putExtra("imagesString", strImages);


        intent.putExtra("rest_time", restTime);
        // The value 10 is sent on every launch, whatever program was chosen.
        intent.putExtra("nex", 10);
        startActivity(intent);
    }

    private void makeHeader() {
        // Reads the extras from the intent that started this screen; a missing "image" gives 0 and
        // a missing "index" gives -1.
        Intent intent = getIntent();

        String name = intent.getStringExtra("title");
        int image = intent.getIntExtra("image", 0);
        index = intent.getIntExtra("index", -1);

        TextView title = findViewById(R.id.textView);
        title.setText(name);
        ImageView imageView = findViewById(R.id.imageView);
        imageView.setImageResource(image);
    }

    private void makeListView() {
        // Fresh arrays are allocated before the switch because each program method writes straight
        // into slots 0 to 9 and never allocates.
        groups = new ArrayList<>();
        names = new String[10];
        images = new int[10][2];
        times = new int[10];
        // Index 0 to 5 picks a program; any other value skips every case, leaving names null,
        // times and image ids 0 and restTime 0, yet 10 rows are still built below.
        switch (index) {
            case 0:
                nonStop();
                break;
            case 1:
                beginner();
                break;
            case 2:
                intermediate();
                break;
            case 3:
                advanced();
                break;
            case 4:
                loseWeight();
                break;
            case 5:
                gym();
                break;
        }

        // One ELVGroup per slot in program order; each row gets the images[i] array itself, not
        // its ids one by one.
        for (int i = 0; i < names.length; i++)
            groups.add(new ELVGroup(names[i], times[i], images[i]));

        final ListView listView = findViewById(R.id.ListView);

        // Handler() binds to the looper of the thread running onCreate, so the adapter is attached
        // on a later pass of that looper rather than inline.
        Handler h = new Handler();
        h.post(new Runnable() {
            @Override
            public void run() {
                // The adapter receives the groups list, so rows appear in the same order as the
                // arrays.
                ExerciseListViewAdapter adapter = new ExerciseListViewAdapter(ShowExercisesActivity.this,
                        R.layout.show_exercises_list_item, groups);
                listView.setAdapter(adapter);
            }
        });
    }

    /**
     * Program 0: ten exercises at 30 each with no rest between them.
     */
    private void nonStop() {
        names[0] = getResources().getString(R.string.bottoms_up);
        images[0][0] = R.drawable.ic_bottoms_up_vector1;
        images[0][1] = R.drawable.ic_bottoms_up_vector2;
        times[0] = 30;

        names[1] = getResources().getString(R.string.scissors_exercise);
        images[1][0] = R.drawable.ic_scissors_exercise_vector1;
        images[1][1] = R.drawable.ic_scissors_exercise_vector2;
        times[1] = 30;

        names[2] = getResources().getString(R.string.cycling_crunches_slow);
        images[2][0] = R.drawable.ic_cycling_crunches_vector1;
        images[2][1] = R.drawable.ic_cycling_crunches_vector2;
        times[2] = 30;

        // Slow and fast cycling crunches share the same two frames; only the name tells them
        // apart.
        names[3] = getResources().getString(R.string.cycling_crunches_fast);
        images[3][0] = R.drawable.ic_cycling_crunches_vector1;
        images[3][1] = R.drawable.ic_cycling_crunches_vector2;
        times[3] = 30;

        names[4] = getResources().getString(R.string.plank);
        images[4][0] = R.drawable.ic_plank_vector_vector1;
        // Both frame slots of the plank hold the same drawable id.
        images[4][1] = R.drawable.ic_plank_vector_vector1;
        times[4] = 30;

        names[5] = getResources().getString(R.string.raise_knees_in_plank);
        images[5][0] = R.drawable.ic_raise_knees_in_plank_vector1;
        images[5][1] = R.drawable.ic_raise_knees_in_plank_vector2;
        times[5] = 30;

        names[6] = getResources().getString(R.string.touch_toes);
        images[6][0] = R.drawable.ic_touch_toes_vector1;
        images[6][1] = R.drawable.ic_touch_toes_vector2;
        times[6] = 30;

        names[7] = getResources().getString(R.string.raise_knees);
        images[7][0] = R.drawable.ic_raise_knees_vector1;
        images[7][1] = R.drawable.ic_raise_knees_vector2;
        times[7] = 30;

        names[8] = getResources().getString(R.string.plank_hops);
        images[8][0] = R.drawable.ic_plank_hops_vector1;
        images[8][1] = R.drawable.ic_plank_hops_vector2;
        times[8] = 30;

        names[9] = getResources().getString(R.string.mountain_climber);
        images[9][0] = R.drawable.ic_mountain_climber_vector1;
        images[9][1] = R.drawable.ic_mountain_climber_vector2;
        times[9] = 30;
        // 0 here, the only program in this class with no rest.
        restTime = 0;
    }

    /**
     * Program 1: ten exercises at 15 each except the closing plank at 30, with rest 20.
     */
    private void beginner() {
        names[0] = getResources().getString(R.string.plank_to_dolphin);
        images[0][0] = R.drawable.ic_dolphinplank_vector1;
        images[0][1] = R.drawable.ic_dolphinplank_vector2;
        times[0] = 15;

        names[1] = getResources().getString(R.string.lifting_the_body_from_a_prone_position);
        images[1][0] = R.drawable.ic_lifting_the_body_from_a_prone_position_vector1;
        images[1][1] = R.drawable.ic_lifting_the_body_from_a_prone_position_vector2;
        times[1] = 15;

        names[2] = getResources().getString(R.string.bottoms_up);
        images[2][0] = R.drawable.ic_bottoms_up_vector1;
        images[2][1] = R.drawable.ic_bottoms_up_vector2;
        times[2] = 15;

        names[3] = getResources().getString(R.string.cycling_crunches_slow);
        images[3][0] = R.drawable.ic_cycling_crunches_vector1;
        images[3][1] = R.drawable.ic_cycling_crunches_vector2;
        times[3] = 15;

        names[4] = getResources().getString(R.string.warrior_balance);
        images[4][0] = R.drawable.ic_warrior_balance_vector1;
        images[4][1] = R.drawable.ic_warrior_balance_vector2;
        times[4] = 15;

        names[5] = getResources().getString(R.string.touch_toes);
        images[5][0] = R.drawable.ic_touch_toes_vector1;
        images[5][1] = R.drawable.ic_touch_toes_vector2;
        times[5] = 15;

        names[6] = getResources().getString(R.string.bird_dog_crunch);
        images[6][0] = R.drawable.ic_bird_dog_crunch_vector1;
        images[6][1] = R.drawable.ic_bird_dog_crunch_vector2;
        times[6] = 15;

        names[7] = getResources().getString(R.string.climbs_the_trunk);
        images[7][0] = R.drawable.ic_climbs_the_trunk_vector1;
        images[7][1] = R.drawable.ic_climbs_the_trunk_vector2;
        times[7] = 15;

        names[8] = getResources().getString(R.string.scissors_exercise);
        images[8][0] = R.drawable.ic_scissors_exercise_vector1;
        images[8][1] = R.drawable.ic_scissors_exercise_vector2;
        times[8] = 15;

        names[9] = getResources().getString(R.string.plank);
        images[9][0] = R.drawable.ic_plank_vector_vector1;
        images[9][1] = R.drawable.ic_plank_vector_vector1;
        // The last exercise runs twice as long as the others in this program.
        times[9] = 30;
        restTime = 20;
    }

    /**
     * Program 2: ten exercises at 30 each except the plank in slot 8 at 60, with rest 20.
     */
    private void intermediate() {
        names[0] = getResources().getString(R.string.cycling_crunches_slow);
        images[0][0] = R.drawable.ic_cycling_crunches_vector1;
        images[0][1] = R.drawable.ic_cycling_crunches_vector2;
        times[0] = 30;

        names[1] = getResources().getString(R.string.bird_dog_crunch);
        images[1][0] = R.drawable.ic_bird_dog_crunch_vector1;
        images[1][1] = R.drawable.ic_bird_dog_crunch_vector2;
        times[1] = 30;

        names[2] = getResources().getString(R.string.forearm_side_plank_twist);
        images[2][0] = R.drawable.ic_forearm_side_plank_twist_vector1;
        images[2][1] = R.drawable.ic_forearm_side_plank_twist_vector2;
        times[2] = 30;

        names[3] = getResources().getString(R.string.climbs_the_trunk);
        images[3][0] = R.drawable.ic_climbs_the_trunk_vector1;
        images[3][1] = R.drawable.ic_climbs_the_trunk_vector2;
        times[3] = 30;

        names[4] = getResources().getString(R.string.raise_knees_in_plank);
        images[4][0] = R.drawable.ic_raise_knees_in_plank_vector1;
        images[4][1] = R.drawable.ic_raise_knees_in_plank_vector2;
        times[4] = 30;

        names[5] = getResources().getString(R.string.bottoms_up);
        images[5][0] = R.drawable.ic_bottoms_up_vector1;
        images[5][1] = R.drawable.ic_bottoms_up_vector2;
        times[5] = 30;

        names[6] = getResources().getString(R.string.boat_pose);
        images[6][0] = R.drawable.ic_boat_pose_vector1;
        // Boat pose repeats one frame id in both slots, like the plank.
        images[6][1] = R.drawable.ic_boat_pose_vector1;
        times[6] = 30;

        names[7] = getResources().getString(R.string.plank_hops);
        images[7][0] = R.drawable.ic_plank_hops_vector1;
        images[7][1] = R.drawable.ic_plank_hops_vector2;
        times[7] = 30;

        names[8] = getResources().getString(R.string.plank);
        images[8][0] = R.drawable.ic_plank_vector_vector1;
        images[8][1] = R.drawable.ic_plank_vector_vector1;
        // The 60 here sits in slot 8, not at the end; down dog abs follows it.
        times[8] = 60;

        names[9] = getResources().getString(R.string.down_dog_abs);
        images[9][0] = R.drawable.ic_down_dog_abs_vector1;
        images[9][1] = R.drawable.ic_down_dog_abs_vector2;
        times[9] = 30;
        restTime = 20;
    }

    /**
     * Program 3: ten exercises at 30 each, ending with a 60 plank, with rest 15.
     */
    private void advanced() {
        names[0] = getResources().getString(R.string.twisting_legs_in_the_air);
        images[0][0] = R.drawable.ic_twisting_legs_in_the_air_vector1;
        images[0][1] = R.drawable.ic_twisting_legs_in_the_air_vector2;
        times[0] = 30;

        names[1] = getResources().getString(R.string.bottoms_up);
        images[1][0] = R.drawable.ic_bottoms_up_vector1;
        images[1][1] = R.drawable.ic_bottoms_up_vector2;
        times[1] = 30;

        names[2] = getResources().getString(R.string.cycling_crunches_slow);
        images[2][0] = R.drawable.ic_cycling_crunches_vector1;
        images[2][1] = R.drawable.ic_cycling_crunches_vector2;
        times[2] = 30;

        names[3] = getResources().getString(R.string.touch_toes);
        images[3][0] = R.drawable.ic_touch_toes_vector1;
        images[3][1] = R.drawable.ic_touch_toes_vector2;
        times[3] = 30;

        names[4] = getResources().getString(R.string.climbs_the_trunk);
        images[4][0] = R.drawable.ic_climbs_the_trunk_vector1;
        images[4][1] = R.drawable.ic_climbs_the_trunk_vector2;
        times[4] = 30;

        names[5] = getResources().getString(R.string.v_up);
        images[5][0] = R.drawable.ic_v_up_vector1;
        images[5][1] = R.drawable.ic_v_up_vector2;
        times[5] = 30;

        names[6] = getResources().getString(R.string.plank_hops);
        images[6][0] = R.drawable.ic_plank_hops_vector1;
        images[6][1] = R.drawable.ic_plank_hops_vector2;
        times[6] = 30;

        names[7] = getResources().getString(R.string.boat_pose);
        images[7][0] = R.drawable.ic_boat_pose_vector1;
        images[7][1] = R.drawable.ic_boat_pose_vector1;
        times[7] = 30;

        names[8] = getResources().getString(R.string.mountain_climber);
        images[8][0] = R.drawable.ic_mountain_climber_vector1;
        images[8][1] = R.drawable.ic_mountain_climber_vector2;
        times[8] = 30;

        names[9] = getResources().getString(R.string.plank);
        images[9][0] = R.drawable.ic_plank_vector_vector1;
        images[9][1] = R.drawable.ic_plank_vector_vector1;
        times[9] = 60;
        // Same rest value as program 4, the shortest nonzero rest among these programs.
        restTime = 15;
    }

    /**
     * Program 4: ten exercises, all at 30, with rest 15.
     */
    private void loseWeight() {
        names[0] = getResources().getString(R.string.ran_on_the_spot);
        images[0][0] = R.drawable.ic_ran_on_the_spot_vector1;
        images[0][1] = R.drawable.ic_ran_on_the_spot_vector2;
        times[0] = 30;

        names[1] = getResources().getString(R.string.mountain_climber);
        images[1][0] = R.drawable.ic_mountain_climber_vector1;
        images[1][1] = R.drawable.ic_mountain_climber_vector2;
        times[1] = 30;

        names[2] = getResources().getString(R.string.plank_hops);
        images[2][0] = R.drawable.ic_plank_hops_vector1;
        images[2][1] = R.drawable.ic_plank_hops_vector2;
        times[2] = 30;

        names[3] = getResources().getString(R.string.cycling_crunches_fast);
        images[3][0] = R.drawable.ic_cycling_crunches_vector1;
        images[3][1] = R.drawable.ic_cycling_crunches_vector2;
        times[3] = 30;

        names[4] = getResources().getString(R.string.plank);
        images[4][0] = R.drawable.ic_plank_vector_vector1;
        images[4][1] = R.drawable.ic_plank_vector_vector1;
        times[4] = 30;

        names[5] = getResources().getString(R.string.jumps_star);
        images[5][0] = R.drawable.ic_jumps_star_vector1;
        images[5][1] = R.drawable.ic_jumps_star_vector2;
        times[5] = 30;

        names[6] = getResources().getString(R.string.plank_jack);
        images[6][0] = R.drawable.ic_plank_jack_vector1;
        images[6][1] = R.drawable.ic_plank_jack_vector2;
        times[6] = 30;

        names[7] = getResources().getString(R.string.jump_squats);
        // These frame ids use a different prefix from the other exercises, so match them exactly
        // when editing.
        images[7][0] = R.drawable.ic__main_jumpsquat_vector1;
        images[7][1] = R.drawable.ic__main_jumpsquat_vector2;
        times[7] = 30;

        names[8] = getResources().getString(R.string.lifting_the_body_from_a_prone_position);
        images[8][0] = R.drawable.ic_lifting_the_body_from_a_prone_position_vector1;
        images[8][1] = R.drawable.ic_lifting_the_body_from_a_prone_position_vector2;
        times[8] = 30;

        names[9] = getResources().getString(R.string.bottoms_up);
        images[9][0] = R.drawable.ic_bottoms_up_vector1;
        images[9][1] = R.drawable.ic_bottoms_up_vector2;
        times[9] = 30;
        restTime = 15;
    }

    /**
     * Program 5: ten exercises at 30 each, ending with a 60 plank, with rest 20.
     */
    private void gym() {
        names[0] = getResources().getString(R.string.decline_reverse_crunch);
        images[0][0] = R.drawable.ic_decline_reverse_crunch_vector1;
        images[0][1] = R.drawable.ic_decline_reverse_crunch_vector2;
        times[0] = 30;

        names[1] = getResources().getString(R.string.lifts_torso_on_an_incline_bench);
        images[1][0] = R.drawable.ic_lifts_torso_on_an_incline_bench_vector1;
        images[1][1] = R.drawable.ic_lifts_torso_on_an_incline_bench_vector2;
        times[1] = 30;

        names[2] = getResources().getString(R.string.curling_body_via_block_simulator);
        images[2][0] = R.drawable.ic_curling_body_via_block_simulator_vector1;
        images[2][1] = R.drawable.ic_curling_body_via_block_simulator_vector2;
        times[2] = 30;

        names[3] = getResources().getString(R.string.side_bend_on_bench);
        images[3][0] = R.drawable.ic_side_bend_on_bench_vector1;
        images[3][1] = R.drawable.ic_side_bend_on_bench_vector2;
        times[3] = 30;

        names[4] = getResources().getString(R.string.knee_raise_on_parallel_bars);
        images[4][0] = R.drawable.ic_knee_raise_on_parallel_bars_vector1;
        images[4][1] = R.drawable.ic_knee_raise_on_parallel_bars_vector2;
        times[4] = 30;

        names[5] = getResources().getString(R.string.double_twist_on_the_bench);
        images[5][0] = R.drawable.ic_double_twist_on_the_bench_vector1;
        images[5][1] = R.drawable.ic_double_twist_on_the_bench_vector2;
        times[5] = 30;

        names[6] = getResources().getString(R.string.oblique_twist_with_weight_plate);
        images[6][0] = R.drawable.ic_oblique_twist_with_weight_plate_vector1;
        images[6][1] = R.drawable.ic_oblique_twist_with_weight_plate_vector2;
        times[6] = 30;

        names[7] = getResources().getString(R.string.pulling_the_legs_to_the_arms_hanging_on_the_crossbar);
        images[7][0] = R.drawable.ic_pulling_the_legs_to_the_arms_hanging_on_the_crossbar_vector1;
        images[7][1] = R.drawable.ic_pulling_the_legs_to_the_arms_hanging_on_the_crossbar_vector2;
        times[7] = 30;

        names[8] = getResources().getString(R.string.abdominal_crunch_in_ab_machine);
        images[8][0] = R.drawable.ic_abdominal_crunch_in_ab_machine_vector1;
        images[8][1] = R.drawable.ic_abdominal_crunch_in_ab_machine_vector2;
        times[8] = 30;

        names[9] = getResources().getString(R.string.plank);
        images[9][0] = R.drawable.ic_plank_vector_vector1;
        images[9][1] = R.drawable.ic_plank_vector_vector1;
        // Every program except 0 and 4 gives its plank a longer time than the rest of its
        // exercises.
        times[9] = 60;
        restTime = 20;
    }
}
