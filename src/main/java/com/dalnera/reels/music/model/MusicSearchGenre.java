package com.dalnera.reels.music.model;

/** A genre of music browsing: its id, name and image. */
public final class MusicSearchGenre {
    public String id;
    public String name;
    public String imageUrl;
}
