package app.ui;

// What kind of suggestions a suggestion store list holds.
public enum SuggestionType {
    USERS
}
