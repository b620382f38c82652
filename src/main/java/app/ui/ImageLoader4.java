package app.ui;

// The host that loads and tracks the thumbnails of a video grid.
public interface ImageLoader4 {
}
