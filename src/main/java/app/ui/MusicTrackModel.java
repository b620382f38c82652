package app.ui;

/** MusicTrackModel. */
public class MusicTrackModel {
}
