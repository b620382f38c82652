package app.ui;

// Opens the story sticker tray fully raised, with no animation.
public final class ExpandedTransition {
}
