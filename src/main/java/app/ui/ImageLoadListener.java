package app.ui;

// SKELETON
public interface ImageLoadListener {
}
