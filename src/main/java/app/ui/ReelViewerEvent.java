package app.ui;

// Posted to the story viewer from other screens.
public final class ReelViewerEvent implements Event {
}
