package app.ui;

import android.content.Context;

// Reports what the home feed's list shows of its posts as analytics events, for the account, screen and feed adapter they belong to.
public final class ProfileAdapter implements ImpressionReporter {
    public final UserSession session;
    public final BaseFragment fragment;
    public final Object adapter;
    public final Context context;
    public final ActionHandler analyticsSession;
    public final ProfileDataHolder dataHolder;
    public final ProfileListener listener;

    public ProfileAdapter(UserSession session, BaseFragment fragment, Object adapter, Context context, ActionHandler analyticsSession, ProfileDataHolder dataHolder, ProfileListener listener) {
        this.session = session;
        this.fragment = fragment;
        this.adapter = adapter;
        this.context = context;
        this.analyticsSession = analyticsSession;
        this.dataHolder = dataHolder;
        this.listener = listener;
    }

    @Override
    public final void logImpression(String event, FeedItem item) {
        AnalyticsEventBuilder.create("feed_" + event, this.fragment).put("m_pk", item.getMediaId()).send();
    }
}
