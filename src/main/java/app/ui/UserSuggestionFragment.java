package app.ui;

// A screen that suggests users to follow.
public interface UserSuggestionFragment {
}
