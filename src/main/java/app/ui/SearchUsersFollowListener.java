package app.ui;

// A follow made anywhere redraws the user search rows, so their follow buttons show it.
public final class SearchUsersFollowListener implements EventListener {
    private final SearchUsersFragment fragment;

    public SearchUsersFollowListener(SearchUsersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        if (this.fragment.adapter != null) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
