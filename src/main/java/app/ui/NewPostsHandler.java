package app.ui;

// Told by the refresh coordinator that newer posts wait: shows the "new posts" pill while the feed is scrolled down.
public final class NewPostsHandler {
    public final MainFeedFragment fragment;

    public NewPostsHandler(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onNewPostsAvailable() {
        if (fragment.mView != null && !ListViewUtils.isAtTop(fragment.getListView())) {
            fragment.newPostsPill.animateVisibility(true);
        }
    }
}
