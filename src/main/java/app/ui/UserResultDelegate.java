package app.ui;

// A screen that lists users found by a search: row actions, retry, a user hidden, an opening story given up.
public interface UserResultDelegate extends SuggestionUserActions {
    void onUserRemoved(String userId);

    void onCancelReelLoad();
}
