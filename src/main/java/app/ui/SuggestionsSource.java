package app.ui;

// Where a row of suggested accounts is shown.
public enum SuggestionsSource {
    PROFILE,
    SELF_PROFILE
}
