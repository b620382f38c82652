package app.ui;

// The callbacks of the find-friends lists that a screen opens: the screen and the filter its lists use.
public final class FindFriendsListCallbacks {
    public final BaseFragment fragment;
    public final ContentFilter filter;

    public FindFriendsListCallbacks(BaseFragment fragment, ContentFilter filter) {
        this.fragment = fragment;
        this.filter = filter;
    }
}
