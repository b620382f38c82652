package app.ui;

/** LiveViewerLauncher. */
public final class LiveViewerLauncher {
}
