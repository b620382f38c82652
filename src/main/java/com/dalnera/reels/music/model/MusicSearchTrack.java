package com.dalnera.reels.music.model;

import java.util.ArrayList;
import java.util.List;

/** A song found by music search: its id, title, artist, art, audio and highlight start times. */
public class MusicSearchTrack {
    public String id;
    public String title;
    public String artistName;
    public String coverImage;
    public String albumArtUrl;
    public String previewUrl;
    public Object audioAsset;
    public boolean isExplicit;
    public List<Integer> highlightStartTimesMs = new ArrayList<>();

    public String getId() {
        return this.id;
    }
}
