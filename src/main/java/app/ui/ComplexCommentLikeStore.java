package app.ui;

import android.widget.BaseAdapter;

// Likes on the comments that a feed shows under its posts; a change redraws the feed.
public final class ComplexCommentLikeStore {
    public final BaseAdapter adapter;
    public final AnalyticsModule module;

    public ComplexCommentLikeStore(BaseAdapter adapter, AnalyticsModule module) {
        this.adapter = adapter;
        this.module = module;
    }
}
