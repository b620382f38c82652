package app.ui;

// SKELETON
public class ImageRequestBuilder {
}
