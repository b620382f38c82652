package app.ui;

// How a video preview sizes itself: FILL takes all the room it is given.
public enum VideoScaleMode {
    FILL
}
