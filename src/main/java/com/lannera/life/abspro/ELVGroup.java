package com.lannera.life.abspro;

/**
 * Holds one exercise group's title, its minutes and the drawable ids of its image frames.
 */
public class ELVGroup {

    private String title;
    private int min;
    private int[] image;

    public ELVGroup(String title, int min,int[] image) {
        this.title = title;
        this.min = min;
        this.image = image;
    }


    public String getTitle() {
        return title;
    }

    public int getMin() {
        return min;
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
