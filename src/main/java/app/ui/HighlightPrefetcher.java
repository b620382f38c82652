package app.ui;

// SKELETON
public class HighlightPrefetcher {
}
