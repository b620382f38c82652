package app.ui;

// SKELETON
public enum ImageScaleType {
    CENTER_CROP
}
