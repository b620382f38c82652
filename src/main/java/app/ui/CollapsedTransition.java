package app.ui;

// Opens the story sticker tray at its resting peek height.
public final class CollapsedTransition {
}
