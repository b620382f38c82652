package app.ui;

import android.graphics.drawable.Drawable;

// What the small post rows share: the screen's callbacks and module, the comments' text rules, the feed's text layouts
// and the one liked heart every row draws.
public final class SmallMediaBinder {
    public final CommentMenuCallbacks callbacks;
    public final AnalyticsModule moduleProvider;
    public final CommentRepository repository;
    public FeedLayoutCache layouts;
    public Drawable heartDrawable;

    public SmallMediaBinder(CommentMenuCallbacks callbacks, AnalyticsModule moduleProvider, CommentRepository repository) {
        this.callbacks = callbacks;
        this.moduleProvider = moduleProvider;
        this.repository = repository;
    }
}
