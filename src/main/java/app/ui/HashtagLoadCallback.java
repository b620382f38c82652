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
            response.hashtag.displayName = host.title;
        }
        host.hashtag = response.hashtag;
        ReelRingState ring = this.reelRingState != null ? this.reelRingState : storyRing(host, response);
        host.headerProvider.set(new HashtagHeaderData(response.hashtag, ring, response.description, response.profileImageTarget, host.getModuleName()));
        host.relatedItems.items.clear();
        host.relatedItems.items.addAll(response.related);
        host.relatedItems.adapter.items.clear();
        host.relatedItems.adapter.items.addAll(response.related);
        host.relatedItems.adapter.notifyDataSetChanged();
        if (host.isAdded()) {
            HashtagFeedFragment.openActivityDialog(this.feed);
        }
    }

    /** The hashtag's story as a ring around its picture: its posts as the reel's items, or none when it has no story. */
    private static ReelRingState storyRing(FeedHost2 host, HashtagInfoResponse response) {
        if (response.storyItems.isEmpty()) {
            return null;
        }
        ReelModel reel = BroadcastCache.getInstance(host.userSession).loadRing("tag:" + response.hashtag.name);
        InsightsStore.putItems(null, reel, response.storyItems);
        ReelRingState ring = new ReelRingState();
        ring.items.addAll(reel.items);
        ring.picUrl = response.storyCoverUrl;
        ring.seen = response.storySeen;
        ring.owner = new UserReelOwner(new User(response.hashtag.id, host.title));
        return ring;
    }
}
