package app.ui;

// SKELETON
public interface ImageLoader4 {
}
