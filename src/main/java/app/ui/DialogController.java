/*
 * Sends an analytics event for an item in a comment thread's list, attributed to the thread's
 * fragment.
 */
package app.ui;

import android.content.Context;

// Reports what a comment thread's list shows of its post as analytics events, under the thread's module.
public final class DialogController implements ImpressionReporter {
    private final Context context;
    private final UserSession session;
    private final CommentThreadFragment fragment;
    private final CommentThreadAdapter adapter;
    private final ActionHandler actionHandler;
    private final Object extra;

    public DialogController(Context context, UserSession session, CommentThreadFragment fragment, CommentThreadAdapter adapter, ActionHandler actionHandler, Object extra) {
        this.context = context;
        this.session = session;
        this.fragment = fragment;
        this.adapter = adapter;
        this.actionHandler = actionHandler;
        this.extra = extra;
    }

    @Override
    public final void logImpression(String event, FeedItem item) {
        // The event name gets a prefix: "impression" is sent as "comment_thread_impression", with
        // the item's media id under m_pk.
        AnalyticsEventBuilder.create("comment_thread_" + event, this.fragment).put("m_pk", item.getMediaId()).send();
    }
}
