package app.ui;

import android.view.View;

import com.dalnera.model.hashtag.Hashtag;

// Handles a tap on a hashtag follow button in a recommendation card or hashtag header.
public class HashtagFollowListener implements View.OnClickListener {
    public final Object owner;
    public final Object holder;
    public final Object item;

    protected HashtagFollowListener() {
        this(null, null, null);
    }

    public HashtagFollowListener(Object owner, Object holder, Object item) {
        this.owner = owner;
        this.holder = holder;
        this.item = item;
    }

    // A suggested hashtag's card: its button has drawn the new state, and the feed's hashtag requests follow or unfollow it.
    @Override
    public void onClick(View view) {
        RecommendationAdapter adapter = (RecommendationAdapter) this.owner;
        Hashtag hashtag = ((AccountRecItem) this.item).hashtagName;
        HashtagMenuBuilder requests = ((SuggestionLoader) adapter.listener).menuBuilder;
        if (hashtag.getFollowStatus() == FollowStatus.Following) {
            requests.followHashtag(adapter.userSession, null, hashtag, adapter.module.getModuleName());
        } else {
            requests.unfollowHashtag(adapter.userSession, null, hashtag, adapter.module.getModuleName());
        }
    }
}
