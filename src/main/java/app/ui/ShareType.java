package app.ui;

// What the direct share sheet sends: a place, a story item, a video or a profile.
public enum ShareType {
    LOCATION,
    REEL_SHARE,
    FELIX_SHARE,
    PROFILE
}
