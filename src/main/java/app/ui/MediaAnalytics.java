package app.ui;

/** MediaAnalytics. */
public final class MediaAnalytics {
}
