package app.ui;

// How a banner's image is cut: a circle, or a square with rounded corners.
public enum BannerImageShape {
    CIRCLE,
    ROUNDED_CORNER
}
