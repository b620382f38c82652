package app.ui;

import android.view.View;

// Hints for employees over the live screen's pixel guide.
public final class LiveTooltipController {
    public View root;
    public Object listener;
    public CommentToggleHost host;
    public final AnalyticsLogger7 analytics;

    public LiveTooltipController(View root, CommentToggleHost host, AnalyticsLogger7 analytics) {
        this.root = root;
        this.host = host;
        this.analytics = analytics;
    }
}
