package app.ui;

import android.content.Context;
import android.widget.BaseAdapter;

// The gestures on a feed's posts, such as the double tap that likes, for the feed's adapter.
public final class FeedGestureHandler {
    public final Context context;
    public final BaseAdapter adapter;

    public FeedGestureHandler(Context context, BaseAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }
}
