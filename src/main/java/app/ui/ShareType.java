package app.ui;

// What the direct share sheet sends: a place, a story item or a video.
public enum ShareType {
    LOCATION,
    REEL_SHARE,
    FELIX_SHARE
}
