package app.ui;

import android.view.View;

// The button of the empty home feed: shows where to find people to follow.
public final class NuxClickListener implements View.OnClickListener {
    private final MainFeedEmptyAdapter adapter;

    public NuxClickListener(MainFeedEmptyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.showFindFriendsOrNux();
    }
}
