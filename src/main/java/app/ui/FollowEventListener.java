package app.ui;

// Redraws the home feed's follow buttons when the viewer follows or unfollows someone.
public final class FollowEventListener implements EventListener {
    public final MainFeedFragment fragment;

    public FollowEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        fragment.adapter.notifyDataSetChanged();
    }
}
