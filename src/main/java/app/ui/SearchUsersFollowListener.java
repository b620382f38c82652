package app.ui;

// A follow made anywhere redraws the user search rows, so their follow buttons show it.
public class SearchUsersFollowListener implements EventListener {
    private final UserSearchList fragment;

    public SearchUsersFollowListener(UserSearchList fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        if (this.fragment.getSuggestionsAdapter() != null) {
            this.fragment.getSuggestionsAdapter().notifyDataSetChanged();
        }
    }
}
