package app.ui;

import android.content.Context;
import android.view.View;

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

    private void log(String name, FeedItem item) {
        AnalyticsEventBuilder.create(name, this.fragment).put("m_pk", item.getMediaId()).send();
    }

    @Override
    public final void reportSaveImpression(FeedItem item, int position, int width, int height) {
        log("feed_media_save_impression", item);
    }

    @Override
    public final void onItemViewed(FeedItem item, int position) {
        log("feed_media_viewed", item);
    }

    @Override
    public final void onItemDisplayed(FeedItem item) {
        log("feed_media_displayed", item);
    }

    @Override
    public final void onItemSeen(FeedItem item) {
        log("feed_media_seen", item);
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
