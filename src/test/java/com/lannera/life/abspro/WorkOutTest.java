/*
 * Drives WorkOutActivity on Robolectric's main-looper clock: idleFor advances time and fires the
 * CountDownTimers without real waiting. Screens the workout starts are not run; each test reads
 * the recorded intent, then opens it with open or answers it with receiveResult. The tests cover a
 * full run's totals, pause and resume, the seconds counted for skipped exercises, the rest
 * screen's back dialog and extra seconds, and the results screen's figures and stars.
 */
package com.lannera.life.abspro;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import static com.lannera.life.abspro.ProgramsTest.open;
import static com.lannera.life.abspro.ProgramsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The workout and the screens that it opens: pause, rest and results. */
@RunWith(RobolectricTestRunner.class)
public class WorkOutTest {

    @Before
    public void sounds() {
        // Gives every media source a 500 ms duration with no preparation delay, so screens that
        // play sounds can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static Intent next(Activity activity) {
        // Each call consumes the recorded intent and returns null when none is left, so null means
        // nothing has opened yet.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ProgramsTest.text(activity.getWindow().getDecorView(), id);
    }

    static int progress(Activity activity, int id) {
        return ((ProgressBar) activity.findViewById(id)).getProgress();
    }

    /** Presses Start on the program at this index of the main list. */
    static WorkOutActivity start(int index) {
        ShowExercisesActivity program = open(ShowExercisesActivity.class, new Intent().putExtra("index", index));
        // The program screen's Start button starts WorkOutActivity, and its recorded intent
        // carries the workout extras.
        program.findViewById(R.id.button).performClick();
        return open(WorkOutActivity.class, next(program));
    }

    /** Ends the rest that the workout opened with the result that RestActivity's Skip gives. */
    static void rest(WorkOutActivity workOut, Intent rest) {
        // RESULT_OK with "change" true sends WorkOutActivity on to startExercise for the next
        // exercise.
        shadowOf(workOut).receiveResult(rest, Activity.RESULT_OK, new Intent().putExtra("change", true));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWholeWorkoutEndsOnItsResults() {
        WorkOutActivity workOut = start(2);
        assertEquals("Cycling crunches (slow)", text(workOut, R.id.textViewName));
        // Program 2's exercise lengths in order, which the loop uses for all but the last.
        int[] times = {30, 30, 30, 30, 30, 30, 30, 30, 60, 30};
        for (int i = 0; i < 9; i++) {
            // Waiting one second short, then one more, shows the rest opens exactly when the
            // countdown ends.
            wait(times[i] - 1);
            assertNull(next(workOut));
            wait(1);
            Intent rest = next(workOut);
            assertEquals(RestActivity.class.getName(), rest.getComponent().getClassName());
            assertEquals(20, rest.getIntExtra("rest_time", 0));
            // After i + 1 of 10 exercises, progress is (i + 1) * 100 / 10, for example 30 after
            // the third.
            assertEquals((i + 1) * 10, rest.getIntExtra("progress", 0));
            rest(workOut, rest);
        }
        assertEquals("Down dog abs", text(workOut, R.id.textViewName));
        // Nine of ten exercises done gives 9 * 100 / 10 = 90.
        assertEquals(90, progress(workOut, R.id.progressBarEx));
        wait(30);

        Intent results = next(workOut);
        assertTrue(workOut.isFinishing());
        ProgressActivity progress = open(ProgressActivity.class, results);
        // The total passed is 9 × 30 + 60 = 330 seconds, shown in ProgressActivity's own format.
        assertEquals("5,3 sec", text(progress, R.id.textViewTime));
        assertEquals("0", text(progress, R.id.textViewSkip));
        assertEquals("10", text(progress, R.id.textViewEx));
        assertEquals("100", text(progress, R.id.textViewProgress));
    }

    @Test
    public void pauseStopsTheCountdownAndPlayResumesIt() {
        WorkOutActivity workOut = start(1);
        wait(15);
        rest(workOut, next(workOut));
        wait(4);
        workOut.findViewById(R.id.buttonPause).performClick();
        Intent pauseIntent = next(workOut);

        PauseActivity pause = open(PauseActivity.class, pauseIntent);
        assertEquals("Lifting the body from a prone position", text(pause, R.id.textViewName));
        // The countdown stopped with 11 seconds left, and PauseActivity received that value as a
        // string.
        assertEquals("11 sec", text(pause, R.id.textViewSec));
        assertEquals(10, progress(pause, R.id.progressBarEx));
        // No timer runs while paused, so a whole minute passes without a rest opening.
        wait(60);
        assertNull(next(workOut));
        pause.findViewById(R.id.buttonPlay).performClick();
        assertTrue(pause.isFinishing());

        // Under the PAUSE request code the null data is ignored, and makeTimer restarts from the
        // 11 seconds left.
        shadowOf(workOut).receiveResult(pauseIntent, Activity.RESULT_CANCELED, null);
        wait(10);
        assertNull(next(workOut));
        wait(1);
        assertEquals(RestActivity.class.getName(), next(workOut).getComponent().getClassName());
    }

    @Test
    public void skippedExercisesCountOnlyTheirSecondsDone() {
        WorkOutActivity workOut = start(0);
        for (int i = 0; i < 10; i++) {
            // Skipping exercise i after i seconds makes time 0 + 1 + … + 9 = 45, with all 10
            // skipped.
            wait(i);
            workOut.findViewById(R.id.buttonSkip).performClick();
            // Skipping the last exercise opens the results instead of a rest, so there is nothing
            // to answer.
            if (i < 9)
                rest(workOut, next(workOut));
        }
        Intent results = next(workOut);
        assertEquals(45, results.getIntExtra("time", 0));
        assertEquals(10, results.getIntExtra("skipEx", 0));
        assertEquals(10, results.getIntExtra("nex", 0));
    }

    @Test
    public void leavingTheRestAsksFirstAndEndsTheWorkout() {
        WorkOutActivity workOut = start(3);
        wait(30);
        Intent restIntent = next(workOut);
        RestActivity rest = open(RestActivity.class, restIntent);
        // A full back press, down then up, brings up a confirm dialog instead of finishing the
        // rest.
        rest.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        rest.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(rest.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rest.isFinishing());
        // The rest's timer, left running past its end, must not set a result after the screen has
        // closed.
        wait(20);
        assertNull(shadowOf(rest).getResultIntent());
        // Null data is not a "change", so the workout finishes.
        shadowOf(workOut).receiveResult(restIntent, shadowOf(rest).getResultCode(), null);
        assertTrue(workOut.isFinishing());

        // A second rest destroyed mid-countdown checks that its timer also sets no result
        // afterwards.
        ActivityController<RestActivity> destroyed = Robolectric.buildActivity(RestActivity.class, restIntent).setup();
        destroyed.pause().stop().destroy();
        wait(20);
        assertNull(shadowOf(destroyed.get()).getResultIntent());
    }

    @Test
    public void restCountsDownAddsItsSecondsOnceAndReturnsChange() {
        WorkOutActivity workOut = start(1);
        wait(15);
        RestActivity rest = open(RestActivity.class, next(workOut));
        assertEquals("Lifting the body from a prone position", text(rest, R.id.textViewNextName));
        assertEquals(10, progress(rest, R.id.progressBarEx));
        wait(1);
        // Read one second in, so the countdown has ticked at least once.
        int shown = Integer.parseInt(text(rest, R.id.textViewSec));
        wait(5);
        int left = Integer.parseInt(text(rest, R.id.textViewSec));
        assertEquals(shown - 5, left);
        // The seconds bar tracks the same count as the text.
        assertEquals(left, progress(rest, R.id.progressBarSec));

        View addSec = rest.findViewById(R.id.buttonAddSec);
        assertEquals("+20 sec", text(rest, R.id.buttonAddSec));
        addSec.performClick();
        assertEquals(View.GONE, addSec.getVisibility());
        // left + 19 seconds, then one more, shows the added 20 seconds are counted exactly once.
        wait(left + 19);
        assertFalse(rest.isFinishing());
        wait(1);
        assertTrue(rest.isFinishing());
        assertTrue(shadowOf(rest).getResultIntent().getBooleanExtra("change", false));

        // A fresh instance from a copy of the same intent, used to check Skip's result.
        RestActivity skipped = open(RestActivity.class, new Intent(rest.getIntent()));
        skipped.findViewById(R.id.buttonSkip).performClick();
        assertTrue(skipped.isFinishing());
        assertTrue(shadowOf(skipped).getResultIntent().getBooleanExtra("change", false));
    }

    @Test
    public void resultsShowTheirFiguresAndTheStarsEarned() {
        // Each case holds the seconds passed, the exercises skipped and the stars expected.
        int[][] cases = {{45, 0, 3}, {61, 4, 2}, {125, 7, 1}, {0, 10, 0}};
        String[] times = {"45 sec", "1,1 sec", "2,5 sec", "0 sec"};
        for (int c = 0; c < cases.length; c++) {
            ProgressActivity progress = open(ProgressActivity.class, new Intent()
                    .putExtra("time", cases[c][0]).putExtra("skipEx", cases[c][1]).putExtra("nex", 10));
            assertEquals(times[c], text(progress, R.id.textViewTime));
            assertEquals(String.valueOf(10 - cases[c][1]), text(progress, R.id.textViewEx));
            // With 10 exercises, each skip lowers the bar by 10, so 4 skipped gives 60.
            assertEquals(100 - 10 * cases[c][1], progress(progress, R.id.progressBar));
            int stars = 0;
            // A star counts as earned when its ImageView has a drawable.
            for (int id : new int[]{R.id.imageView1, R.id.imageView2, R.id.imageView3})
                if (((ImageView) progress.findViewById(id)).getDrawable() != null)
                    stars++;
            assertEquals(cases[c][2], stars);
        }
    }
}
