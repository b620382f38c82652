package app.ui;

// SKELETON
public class ImageLoadCallback {
}
