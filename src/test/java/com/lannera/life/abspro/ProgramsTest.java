/*
 * Robolectric tests of the main program list, a program's exercise list and an exercise preview.
 * The open helper builds an activity through setup and then idles the main looper, so work posted
 * during creation runs before the asserts. Clicks only record the next started intent; each test
 * reads that intent and passes it to open to bring up the screen it names.
 */
package com.lannera.life.abspro;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lannera.life.abspro.main_activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main list, a program's exercises and an exercise's preview. */
@RunWith(RobolectricTestRunner.class)
public class ProgramsTest {

    static <T extends Activity> T open(Class<T> activity, Intent intent) {
        T opened = Robolectric.buildActivity(activity, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    static View row(Activity activity, int position) {
        ListView listView = activity.findViewById(R.id.ListView);
        // A null convertView makes the adapter build a fresh row, even one the ListView has not
        // laid out.
        return listView.getAdapter().getView(position, null, listView);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void mainListsTheSixProgramsAndEachRowOpensItsOwn() {
        MainActivity main = open(MainActivity.class, new Intent());
        ListView listView = main.findViewById(R.id.ListView);
        assertEquals(6, listView.getAdapter().getCount());
        assertEquals("Non stop", text(row(main, 0), R.id.textViewTitle));
        assertEquals("9 min", text(row(main, 5), R.id.textViewMin));

        // The row's button starts ShowExercisesActivity with that program's title in "title".
        row(main, 2).findViewById(R.id.button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowExercisesActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Intermediate", intent.getStringExtra("title"));

        row(main, 5).findViewById(R.id.relativeLayout).performClick();
        // Clicking the row's layout also opens the program. Its recorded intent carries the extras
        // the opened screen reads.
        ShowExercisesActivity program = open(ShowExercisesActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Gym", text(program.getWindow().getDecorView(), R.id.textView));
        ListView exercises = program.findViewById(R.id.ListView);
        assertEquals(10, exercises.getAdapter().getCount());
        assertEquals("Decline reverse crunch", text(row(program, 0), R.id.textViewTitle));
        assertEquals("60 sec", text(row(program, 9), R.id.textViewMin));
    }

    @Test
    public void anExercisesImageOpensItsPreviewAndExitClosesIt() {
        // The "index" extra picks the program by its position on the main list.
        ShowExercisesActivity program = open(ShowExercisesActivity.class, new Intent().putExtra("index", 1));
        row(program, 6).findViewById(R.id.imageView).performClick();

        SimpleExActivity preview = open(SimpleExActivity.class, shadowOf(program).getNextStartedActivity());
        assertEquals("Bird dog crunch", text(preview.getWindow().getDecorView(), R.id.textViewName));
        preview.findViewById(R.id.buttonExit).performClick();
        // isFinishing turns true once Exit has called finish.
        assertTrue(preview.isFinishing());
    }
}
