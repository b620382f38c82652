package app.ui;

// The button of the empty home feed: shows where to find people to follow.
public final class NuxClickListener implements ClickAction {
    private final MainFeedEmptyAdapter adapter;

    public NuxClickListener(MainFeedEmptyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onEmptyStateAction() {
        this.adapter.listener.showFindFriendsOrNux();
    }
}
