package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// A hashtag unfollowed from a post's menu, and whether it was done from the feed.
public final class HashtagUnfollowedEvent implements Event {
    public final Hashtag hashtag;
    public final boolean fromFeed;

    public HashtagUnfollowedEvent(Hashtag hashtag, boolean fromFeed) {
        this.hashtag = hashtag;
        this.fromFeed = fromFeed;
    }
}
