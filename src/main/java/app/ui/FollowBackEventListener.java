package app.ui;

// Redraws the home feed's follow buttons when the viewer follows someone back.
public final class FollowBackEventListener implements EventListener {
    public final MainFeedFragment fragment;

    public FollowBackEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        fragment.adapter.notifyDataSetChanged();
    }
}
