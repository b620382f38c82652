package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// The hashtag page header's follow button: follows or unfollows the hashtag through the page's requests.
public final class HashtagFollowBinder extends HashtagFollowListener implements HashtagFollowCallback {
    public final HashtagFeedFragment owner;

    public HashtagFollowBinder(HashtagFeedFragment owner) {
        super(owner, null, null);
        this.owner = owner;
    }

    @Override
    public void onFollow(Hashtag hashtag) {
        this.owner.relatedLoader.followHashtag(this.owner.userSession, null, hashtag, this.owner.fragment.getModuleName());
    }

    @Override
    public void onUnfollow(Hashtag hashtag) {
        this.owner.relatedLoader.unfollowHashtag(this.owner.userSession, null, hashtag, this.owner.fragment.getModuleName());
    }
}
