/*
 * Holds the three values one main-list row shows: a section title, a ready-made minutes label and
 * a drawable resource ID.
 */
package com.lannera.life.abspro.main_activity;

public class MAGroup {

    private String title, min;
    private int image;

    public MAGroup(String title, String min, int image){
        this.title = title;
        this.min = min;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public String getMin() {
        return min;
    }

    public int getImage(){
        return image;
    }
}
