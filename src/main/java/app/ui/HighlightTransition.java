package app.ui;

// The running open or close transition of a tray tile into the viewer, as its holder keeps it.
public final class HighlightTransition {
}
