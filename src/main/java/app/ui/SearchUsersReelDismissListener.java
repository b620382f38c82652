package app.ui;

// When a story opened from user search closes, the rows are drawn again so its ring shows as seen.
public class SearchUsersReelDismissListener implements Runnable {
    private final UserSearchList fragment;

    public SearchUsersReelDismissListener(UserSearchList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.getSuggestionsAdapter().notifyDataSetChanged();
    }
}
