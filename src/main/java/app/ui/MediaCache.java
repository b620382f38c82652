package app.ui;

/** MediaCache. */
public final class MediaCache {
}
