package app.ui;

// Told when the "add to highlights" row is tapped.
public interface HighlightsListener {
    void onAddToHighlights();
}
