package app.ui;

import com.dalnera.model.hashtag.Hashtag;

// A screen that shows one hashtag's feed.
public interface HashtagHost {
    Hashtag getHashtag();
}
