package app.ui;

// When a story opened from user search closes, the rows are drawn again so its ring shows as seen.
public final class SearchUsersReelDismissListener implements Runnable {
    private final SearchUsersFragment fragment;

    public SearchUsersReelDismissListener(SearchUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.adapter.notifyDataSetChanged();
    }
}
