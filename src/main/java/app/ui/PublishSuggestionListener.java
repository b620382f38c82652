package app.ui;

// A suggestion card's listener that can also publish the suggestion (a suggested highlight).
public interface PublishSuggestionListener extends SuggestionListener {
    void publish();
}
