package app.ui;

import android.view.View;

import com.dalnera.model.hashtag.Hashtag;

// A tap on a hashtag row tells the list's listener which hashtag, at which place.
public final class HashtagClickListener implements View.OnClickListener {
    private final HashtagListener listener;
    private final Hashtag hashtag;
    private final int position;

    public HashtagClickListener(HashtagListener listener, Hashtag hashtag, int position) {
        this.listener = listener;
        this.hashtag = hashtag;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.listener.onHashtagClicked(this.hashtag, this.position);
    }
}
