package app.ui;

/** Told when the user acts on a suggestion of people to follow, from where, or hides it. */
public interface SuggestionActionListener {
    void onSuggestionAction(String origin, ReelViewerSource source);

    void onSuggestionHidden();
}
