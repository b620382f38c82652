package app.ui;

/** MediaColors. */
public final class MediaColors {
}
