package app.ui;

// How the thumbnails of posts by customers are drawn.
public enum UgcThumbnailConfig {
    DEFAULT
}
