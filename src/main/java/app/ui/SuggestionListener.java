package app.ui;

// Told to take a suggestion card away once the user acted on it.
public interface SuggestionListener {
    void remove();
}
