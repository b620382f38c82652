package app.ui;

import android.view.View;

import com.dalnera.model.hashtag.Hashtag;

// Tapping a hashtag row tells the list's listener which hashtag it was.
public final class HashtagRowClickListener implements View.OnClickListener {
    public final UserListener listener;
    public final Hashtag hashtag;

    public HashtagRowClickListener(UserListener listener, Hashtag hashtag) {
        this.listener = listener;
        this.hashtag = hashtag;
    }

    @Override
    public void onClick(View view) {
        this.listener.onHashtagClicked(this.hashtag);
    }
}
