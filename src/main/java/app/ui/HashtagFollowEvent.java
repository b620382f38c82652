package app.ui;

// Posted when the viewer follows or unfollows a hashtag.
public final class HashtagFollowEvent implements Event {
    public final String hashtag;
    public final boolean following;

    public HashtagFollowEvent(String hashtag, boolean following) {
        this.hashtag = hashtag;
        this.following = following;
    }
}
