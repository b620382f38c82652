package app.ui;

// Follows the people who viewed a story, for the story viewer that holds it.
public final class ViewerTracker {
}
