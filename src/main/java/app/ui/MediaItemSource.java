package app.ui;

/** MediaItemSource. */
public class MediaItemSource {
}
