package app.ui;

public interface ThumbnailLoadListener {
}
