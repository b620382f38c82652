package app.ui;

import com.dalnera.model.hashtag.Hashtag;

import java.util.ArrayList;
import java.util.List;

// The hashtags last opened from search, newest first, kept for the empty tags tab.
public final class HashtagTracker {
    private static final int MAX_HASHTAGS = 50;
    public static final HashtagTracker instance = new HashtagTracker();

    private final List<Hashtag> hashtags = new ArrayList<>();

    public synchronized void track(Hashtag hashtag) {
        this.hashtags.remove(hashtag);
        this.hashtags.add(0, hashtag);
        ListLimiter.limit(this.hashtags, MAX_HASHTAGS);
    }

    public synchronized List<Hashtag> getHashtags() {
        return new ArrayList<>(this.hashtags);
    }
}
