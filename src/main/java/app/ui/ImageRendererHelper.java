package app.ui;

// SKELETON
public class ImageRendererHelper {
}
