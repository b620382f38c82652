package app.ui;

// Opens the people to follow when the main feed is asked to show its suggested users.
public final class SuggestedUsersEventListener implements EventListener {
    public final MainFeedFragment fragment;

    public SuggestedUsersEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        if (fragment.isAdded()) {
            fragment.showFindFriendsOrNux();
        }
    }
}
