package app.ui;

// The hashtag's header info has come: the page keeps it, the related hashtags fill the header's carousel and the bar
// is bound again.
public final class HashtagLoadCallback extends RequestCallback<HashtagInfoResponse> {
    public final HashtagFeedFragment feed;
    public ReelRingState reelRingState;

    public HashtagLoadCallback(HashtagFeedFragment feed) {
        this.feed = feed;
    }

    @Override
    public void onSuccess(HashtagInfoResponse response) {
        FeedHost2 host = this.feed.titleResolver.host;
        if (response.hashtag.name == null) {
            response.hashtag.name = host.title;
            response.hashtag.L = host.title;
        }
        host.hashtag = response.hashtag;
        host.headerProvider.set(new HashtagHeaderData(response.hashtag, this.reelRingState, response.description, response.profileImageTarget, host.getModuleName()));
        host.relatedItems.items.clear();
        host.relatedItems.items.addAll(response.related);
        host.relatedItems.adapter.items.clear();
        host.relatedItems.adapter.items.addAll(response.related);
        host.relatedItems.adapter.notifyDataSetChanged();
        if (host.isAdded()) {
            HashtagFeedFragment.openActivityDialog(this.feed);
        }
    }
}
