package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// The rows of a post's hashtags list hand their taps and follow changes on to the screen's row listener.
public final class HashtagHeaderListener implements HashtagListener, HashtagFollowCallback {
    public final MediaHashtagsListFragment fragment;

    public HashtagHeaderListener(MediaHashtagsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canSelectHashtag(Hashtag hashtag) {
        return this.fragment.rowListener.canSelectHashtag(hashtag);
    }

    @Override
    public void onHashtagClicked(Hashtag hashtag, int position) {
        this.fragment.rowListener.onHashtagClicked(hashtag, position);
    }

    @Override
    public void onFollow(Hashtag hashtag) {
        this.fragment.rowListener.onFollow(hashtag);
    }

    @Override
    public void onUnfollow(Hashtag hashtag) {
        this.fragment.rowListener.onUnfollow(hashtag);
    }
}
