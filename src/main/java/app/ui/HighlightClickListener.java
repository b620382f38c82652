package app.ui;

// Told when the highlights tray's "New" button is tapped: the stories archive opens to make a highlight.
public interface HighlightClickListener {
    void onArchiveClicked();
}
