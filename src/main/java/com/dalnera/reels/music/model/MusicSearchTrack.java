package com.dalnera.reels.music.model;

/** MusicSearchTrack. */
public class MusicSearchTrack {
}
