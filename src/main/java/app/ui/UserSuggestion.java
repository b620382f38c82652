package app.ui;

// A user the server suggests searching for, with why it is suggested.
public final class UserSuggestion {
    public final User user;
    public final String reason;

    public UserSuggestion(User user, String reason) {
        this.user = user;
        this.reason = reason;
    }

    public static UserRowItem toRowItem(UserSuggestion suggestion) {
        return new UserRowItem(suggestion.user);
    }
}
