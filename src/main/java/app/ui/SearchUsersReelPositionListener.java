package app.ui;

// Keeps the user row a story was opened from on screen while the story plays.
public final class SearchUsersReelPositionListener {
    private final SearchUsersFragment fragment;
    public final int position;

    public SearchUsersReelPositionListener(SearchUsersFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public void onReelShown() {
        if (this.fragment.listView != null) {
            this.fragment.listView.setSelection(this.position);
        }
    }
}
