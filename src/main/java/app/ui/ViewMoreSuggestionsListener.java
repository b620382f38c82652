package app.ui;

// Told when the "view more" row under suggested recipients is tapped, with the row's item.
public interface ViewMoreSuggestionsListener {
    void onViewMoreSuggestions(Integer item);
}
