/*
 * Builds the main screen: it loads a banner ad, fills groups with one MAGroup per section, then
 * posts the creation of a ListViewAdapter to a Handler so the list is attached after onCreate
 * returns.
 */
package com.lannera.life.abspro.main_activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.lannera.life.abspro.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

   /**
    * Drawables for the rows, matched to titles and minute values by index.
    */
   private int[] images ={
           R.drawable.man1,
           R.drawable.man2,
           R.drawable.man3,
           R.drawable.man4,
           R.drawable.man5,
           R.drawable.man6
   };
   private String[] titles, min_array;   //массивы для названии и кол-во минут
   private List<MAGroup> groups; //объект для listview

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final AdView adView = findViewById(R.id.adView);
        // The request registers one test device ID before the banner is loaded.
        AdRequest request = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(request);

        makeListView();

        final ListView listView = findViewById(R.id.ListView);

        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {

                ListViewAdapter listViewAdapter = new ListViewAdapter(MainActivity.this, R.layout.main_list_view_item, groups);
                listView.setAdapter(listViewAdapter);

            }
        });

    }
    //создаем данные для листвью
    private void makeListView() {

        //получаем название разделов из ресурсов
        titles = getResources().getStringArray(R.array.sections_names);
        //получаем кол-во минут и конвертируем из в строки
        int[] mins = {5, 6, 9, 8, 7, 9};
        // Each minute count becomes a label; for example, 5 becomes 5, a space, and the
        // R.string.min text.
        min_array = new String[mins.length];
        for (int i = 0; i < mins.length; i++) {
            min_array[i] = mins[i] + " " + getResources().getString(R.string.min);
        }

        groups = new ArrayList<>();
        // The loop runs over titles, but min_array and images have six entries each, so the
        // sections_names array must not have more than six items.
        for (int i = 0; i < titles.length; i++) {
            MAGroup group = new MAGroup(titles[i], min_array[i], images[i]);
            groups.add(group);
        }
    }

}
