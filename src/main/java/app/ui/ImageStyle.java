package app.ui;

// SKELETON
public class ImageStyle {
}
