package app.ui;

import android.content.Context;

// The popout that shows a post's image flying to the saved tab: bound to a post, scaled as its spring or a swipe goes.
public interface PopoutCallbacks {
    void bind(FeedItem feedItem, Context context);

    void onSwipeProgress(float progress, boolean isLarge);
}
