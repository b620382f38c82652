package app.ui;

import android.view.View;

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

    @Override
    public void onClick(View view) {
    }
}
