package app.ui;

// The activity feed's follow button on a hashtag story: the presenter that sent the follow owns it.
public final class HashtagFollowListenerImpl extends HashtagFollowListener {
    public HashtagFollowListenerImpl(NewsFeedStoryPresenter presenter) {
        super(presenter, null, null);
    }
}
