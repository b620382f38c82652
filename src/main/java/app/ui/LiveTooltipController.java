package app.ui;

import android.view.View;

// Hints for employees over the live screen's pixel guide.
public final class LiveTooltipController {
    public View root;
    public Object listener;
    public CommentToggleHost host;
    public final LiveBroadcastLogger analytics;

    public LiveTooltipController(View root, CommentToggleHost host, LiveBroadcastLogger analytics) {
        this.root = root;
        this.host = host;
        this.analytics = analytics;
    }
}
