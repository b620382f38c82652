package app.ui;

// How an image is scaled into its view.
public enum ImageScaleType {
    CENTER_CROP
}
