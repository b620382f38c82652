package app.ui;

// SKELETON
public class ImageRenderer {
}
