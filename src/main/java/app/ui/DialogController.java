package app.ui;

import android.content.Context;
import android.view.View;

// Reports what a comment thread's list shows of its post as analytics events, under the thread's module.
public final class DialogController implements ImpressionReporter {
    private final Context context;
    private final UserSession session;
    private final CommentThreadFragment2 fragment;
    private final CommentAdapter2 adapter;
    private final ActionHandler actionHandler;
    private final Object extra;

    public DialogController(Context context, UserSession session, CommentThreadFragment2 fragment, CommentAdapter2 adapter, ActionHandler actionHandler, Object extra) {
        this.context = context;
        this.session = session;
        this.fragment = fragment;
        this.adapter = adapter;
        this.actionHandler = actionHandler;
        this.extra = extra;
    }

    private void log(String name, FeedItem item) {
        AnalyticsEventBuilder.create(name, this.fragment).put("m_pk", item.getMediaId()).send();
    }

    @Override
    public final void reportSaveImpression(FeedItem item, int position, int width, int height) {
        log("comment_thread_media_save_impression", item);
    }

    @Override
    public final void onItemViewed(FeedItem item, int position) {
        log("comment_thread_media_viewed", item);
    }

    @Override
    public final void onItemDisplayed(FeedItem item) {
        log("comment_thread_media_displayed", item);
    }

    @Override
    public final void onItemSeen(FeedItem item) {
        log("comment_thread_media_seen", item);
    }

    @Override
    public final void onItemScrolled(FeedItem item, int state) {
    }

    @Override
    public final void onItemViewability(FeedItem item, View view, double fraction) {
    }

    @Override
    public final void reportRatio(FeedItem item, String kind, double ratio) {
    }
}
