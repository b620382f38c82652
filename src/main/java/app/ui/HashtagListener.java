package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// Told when a hashtag in a list is tapped, and asked whether one may be picked.
public interface HashtagListener {
    boolean canSelectHashtag(Hashtag hashtag);

    void onHashtagClicked(Hashtag hashtag, int position);
}
