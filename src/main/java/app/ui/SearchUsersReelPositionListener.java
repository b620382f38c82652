package app.ui;

// Keeps the user row a story was opened from on screen while the story plays.
public class SearchUsersReelPositionListener {
    private final UserSearchList fragment;
    public final int position;

    public SearchUsersReelPositionListener(UserSearchList fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public void onReelShown() {
        if (this.fragment.getListViewSafe() != null) {
            this.fragment.getListViewSafe().setSelection(this.position);
        }
    }
}
