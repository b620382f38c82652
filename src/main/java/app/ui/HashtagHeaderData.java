package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// What the hashtag page's header shows: the hashtag (post count, follow state), its story ring, its description and
// the post its picture comes from.
public final class HashtagHeaderData {
    public final Hashtag hashtag;
    public final ReelRingState reelRingState;
    public final ReelRingState reel;
    public final String description;
    public final String profileImageTarget;
    public final String followContext;

    public HashtagHeaderData(Hashtag hashtag, ReelRingState reelRingState, String description, String profileImageTarget, String followContext) {
        this.hashtag = hashtag;
        this.reelRingState = reelRingState;
        this.reel = reelRingState;
        this.description = description;
        this.profileImageTarget = profileImageTarget;
        this.followContext = followContext;
    }

    public String getProfileImageUrl() {
        return this.hashtag.profilePicUrl;
    }

    public String getProfileUrl() {
        return getProfileImageUrl();
    }
}
