package com.lannera.life.abspro;

/**
 * Holds one exercise group's title, its time in seconds and the drawable ids of its image frames.
 */
public class ELVGroup {

    private String title;
    private int time;
    private int[] image;

    public ELVGroup(String title, int time,int[] image) {
        this.title = title;
        this.time = time;
        this.image = image;
    }


    public String getTitle() {
        return title;
    }

    public int getTime() {
        return time;
    }



    /**
     * Returns only the first frame, so an empty image array throws here.
     */
    public int getImage() {
        return image[0];
    }
    public int[] getImageArrays() {
        return image;
    }


}
