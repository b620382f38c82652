package app.ui;

import android.widget.BaseAdapter;

// Handles the actions on comments shown under a feed's posts, for the feed's adapter and screen.
public final class CommentActionHandler {
    public final BaseAdapter adapter;
    public final AnalyticsModule module;

    public CommentActionHandler(BaseAdapter adapter, AnalyticsModule module) {
        this.adapter = adapter;
        this.module = module;
    }
}
