package app.ui;

// A page of the hashtag's posts has come: the header is bound again, so the follow button's tooltip, which waits for
// the posts, can show.
public final class HashtagFeedCallback implements FeedCallback {
    public final HashtagFeedFragment feed;

    public HashtagFeedCallback(HashtagFeedFragment feed) {
        this.feed = feed;
    }

    @Override
    public void onSuccess(ApiResponse apiResponse) {
        if (this.feed.titleResolver.host.headerProvider.get() != null && this.feed.fragment.isAdded()) {
            HashtagFeedFragment.openActivityDialog(this.feed);
        }
    }
}
