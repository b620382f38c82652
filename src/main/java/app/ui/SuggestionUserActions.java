package app.ui;

// What a search suggestions list tells its screen: the user row actions and the retry of a failed search.
public interface SuggestionUserActions extends UserActions, FooterListener {
}
