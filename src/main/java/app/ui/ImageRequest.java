package app.ui;

// SKELETON
public class ImageRequest {
}
