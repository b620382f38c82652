package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// Carries out a hashtag follow button's change: the button has already drawn the new state.
public interface HashtagFollowCallback {
    void onFollow(Hashtag hashtag);

    void onUnfollow(Hashtag hashtag);
}
