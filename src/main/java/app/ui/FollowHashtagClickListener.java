package app.ui;

import android.view.View;

import com.dalnera.model.hashtag.Hashtag;

// A tap on a followed or suggested hashtag's row tells the list's listener which hashtag it was.
public final class FollowHashtagClickListener implements View.OnClickListener {
    public final HashtagListener listener;
    public final Hashtag hashtag;

    public FollowHashtagClickListener(HashtagListener listener, Hashtag hashtag) {
        this.listener = listener;
        this.hashtag = hashtag;
    }

    @Override
    public void onClick(View view) {
        this.listener.onHashtagClicked(this.hashtag, -1);
    }
}
