package app.ui;

import android.view.View;

import com.dalnera.model.hashtag.Hashtag;

// A long press on a hashtag row picks it where the list's listener lets hashtags be picked.
public final class HashtagLongClickListener implements View.OnLongClickListener {
    private final HashtagListener listener;
    private final Hashtag hashtag;

    public HashtagLongClickListener(HashtagListener listener, Hashtag hashtag) {
        this.listener = listener;
        this.hashtag = hashtag;
    }

    @Override
    public boolean onLongClick(View view) {
        return this.listener.canSelectHashtag(this.hashtag);
    }
}
