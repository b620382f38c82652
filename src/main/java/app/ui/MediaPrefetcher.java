package app.ui;

/** MediaPrefetcher. */
public class MediaPrefetcher {
}
