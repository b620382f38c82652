package app.ui;

// Told when the viewer's highlights change and when an item is to be added to a highlight.
public interface ReelHighlightListener {
    void onHighlightsChanged();

    void onAddToHighlightClicked(ReelToolbarHolder toolbarHolder, ReelItem item);

    void onSuggestedHighlightsChanged();

    void onSuggestedHighlightsAction();
}
