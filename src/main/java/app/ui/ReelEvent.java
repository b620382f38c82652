package app.ui;

// An event about a reel, told to the story viewer.
public final class ReelEvent implements Event {
}
