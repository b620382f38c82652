package app.ui;

public class UserSuggestionFragment {
}
