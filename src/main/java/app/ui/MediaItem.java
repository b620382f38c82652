package app.ui;

/** MediaItem. */
public class MediaItem {
}
