package com.dalnera.filterkit.filter;

// A color filter applied to video playback, with its id and strength in percent.
public class VideoFilter implements IgFilter {
    public int filterId;
    public int strength = 100;

    public VideoFilter(int filterId) {
        this.filterId = filterId;
    }
}
