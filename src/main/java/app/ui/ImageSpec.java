package app.ui;

// SKELETON
public class ImageSpec {
}
