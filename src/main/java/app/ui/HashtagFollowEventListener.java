package app.ui;

// Redraws the home feed's hashtag follow buttons when the viewer follows or unfollows a hashtag.
public final class HashtagFollowEventListener implements EventListener {
    public final MainFeedFragment fragment;

    public HashtagFollowEventListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(Event event) {
        fragment.adapter.notifyDataSetChanged();
    }
}
