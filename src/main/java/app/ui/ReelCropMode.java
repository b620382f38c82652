package app.ui;

// How story media is fitted to the screen.
public enum ReelCropMode {
    ORIGINAL
}
